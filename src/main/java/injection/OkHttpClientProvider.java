/*
 * Supplies the OkHttpClient from NetworkModule.INSTANCE.provideOkHttpClient, taking no inputs,
 * passed through checkNonNullProvided.
 */
package injection;

import com.sydavel.app.di.NetworkModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements InjectableProvider {
  public static OkHttpClient getOkHttpClient() {
    return (OkHttpClient) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.provideOkHttpClient());
  }
}
