package injection;

import com.sydavel.app.di.NetworkModule;
import com.google.gson.Gson;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class PlayerRetrofitProvider implements InjectableProvider {
  public static Retrofit getPlayerRetrofit(OkHttpClient okHttpClient, Gson gson) {
    // Takes the same OkHttpClient and Gson types as ActivationRetrofitProvider but calls
    // providePlayerRetrofit instead.
    return (Retrofit) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.providePlayerRetrofit(okHttpClient, gson));
  }
}
