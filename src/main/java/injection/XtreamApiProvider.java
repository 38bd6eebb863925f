/*
 * Supplies the XtreamApi that NetworkModule.INSTANCE builds from the Retrofit passed as
 * xtreamRetrofit, routed through checkNonNullProvided and cast.
 */
package injection;

import com.sydavel.app.di.NetworkModule;

import api.XtreamApi;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

import retrofit2.Retrofit;

public abstract class XtreamApiProvider implements InjectableProvider {
  public static XtreamApi getXtreamApi(Retrofit xtreamRetrofit) {
    return (XtreamApi) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.provideXtreamApi(xtreamRetrofit));
  }
}
