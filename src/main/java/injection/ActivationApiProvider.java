/*
 * Supplies the ActivationApi that NetworkModule.INSTANCE builds from the given Retrofit, routed
 * through checkNonNullProvided before the cast.
 */
package injection;

import com.sydavel.app.di.NetworkModule;

import api.ActivationApi;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

import retrofit2.Retrofit;

public abstract class ActivationApiProvider implements InjectableProvider {
  public static ActivationApi getActivationApi(Retrofit retrofit) {
    return (ActivationApi) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.provideActivationApi(retrofit));
  }
}
