/*
 * Supplies the DownloadDao that DatabaseModule.INSTANCE takes from the given AppDatabase, with the
 * result passed through checkNonNullProvided before casting.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.DownloadDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class DownloadDaoProvider implements InjectableProvider {
  public static DownloadDao getDownloadDao(AppDatabase db) {
    return (DownloadDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideDownloadDao(db));
  }
}
