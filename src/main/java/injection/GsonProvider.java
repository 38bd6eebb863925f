/*
 * Supplies the Gson from NetworkModule.INSTANCE.provideGson, which needs no inputs, routed through
 * checkNonNullProvided.
 */
package injection;

import com.sydavel.app.di.NetworkModule;
import com.google.gson.Gson;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class GsonProvider implements InjectableProvider {
  public static Gson getGson() {
    return (Gson) ProviderPreconditions.checkNonNullProvided(NetworkModule.INSTANCE.provideGson());
  }
}
