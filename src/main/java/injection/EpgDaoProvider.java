/*
 * Supplies the EpgDao that DatabaseModule.INSTANCE obtains from the given AppDatabase, routed
 * through checkNonNullProvided and cast.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.EpgDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class EpgDaoProvider implements InjectableProvider {
  public static EpgDao getEpgDao(AppDatabase db) {
    return (EpgDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideEpgDao(db));
  }
}
