/*
 * Supplies the ChannelDao that DatabaseModule.INSTANCE obtains from the given AppDatabase, passed
 * through checkNonNullProvided and then cast.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.ChannelDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class ChannelDaoProvider implements InjectableProvider {
  public static ChannelDao getChannelDao(AppDatabase db) {
    return (ChannelDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideChannelDao(db));
  }
}
