/*
 * Supplies a Retrofit built by NetworkModule.INSTANCE.provideSydavelRetrofit from the given
 * OkHttpClient and Gson, passed through checkNonNullProvided before casting.
 */
package injection;

import com.sydavel.app.di.NetworkModule;
import com.google.gson.Gson;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class ActivationRetrofitProvider implements InjectableProvider {
  public static Retrofit getActivationRetrofit(OkHttpClient okHttpClient, Gson gson) {
    return (Retrofit) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.provideSydavelRetrofit(okHttpClient, gson));
  }
}
