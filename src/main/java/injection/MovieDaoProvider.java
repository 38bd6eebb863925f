/*
 * Supplies the MovieDao that DatabaseModule.INSTANCE takes from the given AppDatabase, routed
 * through checkNonNullProvided and then cast.
 */
package injection;

import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.MovieDao;
import com.sydavel.app.di.DatabaseModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class MovieDaoProvider implements InjectableProvider {
  public static MovieDao getMovieDao(AppDatabase db) {
    return (MovieDao) ProviderPreconditions.checkNonNullProvided(DatabaseModule.INSTANCE.provideMovieDao(db));
  }
}
