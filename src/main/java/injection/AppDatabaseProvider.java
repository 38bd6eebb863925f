/*
 * Supplies the AppDatabase that DatabaseModule.INSTANCE builds from the given Context, routed
 * through checkNonNullProvided before the cast.
 */
package injection;

import android.content.Context;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class AppDatabaseProvider implements InjectableProvider {
  public static AppDatabase getAppDatabase(Context context) {
    return (AppDatabase) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
