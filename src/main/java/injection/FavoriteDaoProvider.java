/*
 * Supplies the FavoriteDao that DatabaseModule.INSTANCE takes from the given AppDatabase, with the
 * result routed through checkNonNullProvided before the cast.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.FavoriteDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class FavoriteDaoProvider implements InjectableProvider {
  public static FavoriteDao getFavoriteDao(AppDatabase db) {
    return (FavoriteDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideFavoriteDao(db));
  }
}
