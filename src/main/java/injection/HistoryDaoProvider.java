/*
 * Supplies the HistoryDao that DatabaseModule.INSTANCE obtains from the given AppDatabase, passed
 * through checkNonNullProvided before casting.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.HistoryDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class HistoryDaoProvider implements InjectableProvider {
  public static HistoryDao getHistoryDao(AppDatabase db) {
    return (HistoryDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideHistoryDao(db));
  }
}
