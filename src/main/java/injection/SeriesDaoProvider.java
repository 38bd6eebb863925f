/*
 * Supplies the SeriesDao that DatabaseModule.INSTANCE obtains from the given AppDatabase, routed
 * through checkNonNullProvided before the cast.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.SeriesDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class SeriesDaoProvider implements InjectableProvider {
  public static SeriesDao getSeriesDao(AppDatabase db) {
    return (SeriesDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideSeriesDao(db));
  }
}
