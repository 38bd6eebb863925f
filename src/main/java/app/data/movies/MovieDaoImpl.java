/*
 * Caches catalogue movies in SQLite and serves them as pages per category, single lookups, ranked
 * lists, text search and a count. Every read maps rows with readMovie, and every write goes
 * through one INSERT OR REPLACE adapter, with upsert as a one-element insertAll. Suspend reads and
 * deletes go through DaoSupport. The category listing is instead handed to Paging as a
 * LimitOffsetPagingSource, which Room invalidates when movies changes.
 */
package app.data.movies;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import static app.data.movies.DaoSupport.readLong;
import static app.data.movies.DaoSupport.readText;

import com.sydavel.app.data.database.dao.MovieDao;
import com.sydavel.app.data.database.entities.MovieEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the `movies` table, against the columns AppDatabase_Impl creates. Methods taking a
 * Continuation are Kotlin suspend functions.
 */
public final class MovieDaoImpl implements MovieDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<MovieEntity> __insertionAdapterOfMovieEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

   public MovieDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfMovieEntity = new EntityInsertionAdapter<MovieEntity>(__db) {
         @Override
         protected String createQuery() {
            // nullif makes id 0 insert a new row with an id from SQLite; a non-zero id replaces
            // that row.
            return "INSERT OR REPLACE INTO `movies` (`id`,`stream_id`,`name`,`stream_icon`,`category_id`,`container_extension`,`rating`,`rating_5based`,`added`,`plot`,`director`,`actors`,`genre`,`release_date`,`duration`,`cover_big`,`tmdb_id`,`youtube_trailer`,`backdrop_path`,`cached_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, MovieEntity entity) {
            // Twenty placeholders in column order. name, category_id and container_extension are
            // bound with bindString and must be non-null, while the optional text fields go
            // through bindText so that null becomes SQL NULL.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getStreamId());
            statement.bindString(3, entity.getName());
            DaoSupport.bindText(statement, 4, entity.getStreamIcon());
            statement.bindString(5, entity.getCategoryId());
            statement.bindString(6, entity.getContainerExtension());
            DaoSupport.bindText(statement, 7, entity.getRating());
            // rating_5based is bound as a double, and readMovie reads it back the same way.
            statement.bindDouble(8, entity.getRating5based());
            DaoSupport.bindText(statement, 9, entity.getAdded());
            DaoSupport.bindText(statement, 10, entity.getPlot());
            DaoSupport.bindText(statement, 11, entity.getDirector());
            DaoSupport.bindText(statement, 12, entity.getActors());
            DaoSupport.bindText(statement, 13, entity.getGenre());
            DaoSupport.bindText(statement, 14, entity.getReleaseDate());
            DaoSupport.bindText(statement, 15, entity.getDuration());
            DaoSupport.bindText(statement, 16, entity.getCoverBig());
            DaoSupport.bindText(statement, 17, entity.getTmdbId());
            DaoSupport.bindText(statement, 18, entity.getYoutubeTrailer());
            DaoSupport.bindText(statement, 19, entity.getBackdropPath());
            statement.bindLong(20, entity.getCachedAt());
         }
      };
      this.__preparedStmtOfDeleteAll = DaoSupport.statement(__db, "DELETE FROM movies");
      // A row whose cached_at is at or before expiryTime counts as expired: with expiryTime 5000,
      // a row cached at 5000 is deleted and one cached at 5001 is kept.
      this.__preparedStmtOfDeleteExpired = DaoSupport.statement(__db, "DELETE FROM movies WHERE cached_at <= ?");
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Arguments follow the constructor order. stream_id is narrowed from long to int, and
    * rating_5based is read straight as a double, since readLong and readText cover only long and
    * text.
    */
   private static MovieEntity readMovie(Cursor c) {
      return new MovieEntity(
         readLong(c, "id"),
         (int) readLong(c, "stream_id"),
         readText(c, "name"),
         readText(c, "stream_icon"),
         readText(c, "category_id"),
         readText(c, "container_extension"),
         readText(c, "rating"),
         c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "rating_5based")),
         readText(c, "added"),
         readText(c, "plot"),
         readText(c, "director"),
         readText(c, "actors"),
         readText(c, "genre"),
         readText(c, "release_date"),
         readText(c, "duration"),
         readText(c, "cover_big"),
         readText(c, "tmdb_id"),
         readText(c, "youtube_trailer"),
         readText(c, "backdrop_path"),
         readLong(c, "cached_at")
      );
   }

   @Override
   public PagingSource<Integer, MovieEntity> getMoviesByCategory(String categoryId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE category_id = ? ORDER BY added DESC, name ASC", 1);
      _statement.bindString(1, categoryId);
      // The paging source re-runs this bound query with its own LIMIT and OFFSET for each page and
      // invalidates itself when movies changes; convertRows maps only the rows of the page being
      // loaded.
      return new LimitOffsetPagingSource<MovieEntity>(_statement, this.__db, new String[]{"movies"}) {
         @Override
         protected List<MovieEntity> convertRows(Cursor _cursor) {
            return DaoSupport.readRows(_cursor, MovieDaoImpl::readMovie);
         }
      };
   }

   @Override
   public Object getMovie(int streamId, Continuation<? super MovieEntity> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE stream_id = ?", 1);
      _statement.bindLong(1, streamId);
      // Single mode gives the first matching row, or null when no movie has that stream id.
      return DaoSupport.query(__db, _statement, true, MovieDaoImpl::readMovie, $completion);
   }

   @Override
   public Object getPopular(int limit, Continuation<? super List<MovieEntity>> $completion) {
      // Highest rating first, ties broken by most recently added, cut to limit rows.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY rating DESC, added DESC LIMIT ?", 1);
      _statement.bindLong(1, limit);
      return DaoSupport.query(__db, _statement, false, MovieDaoImpl::readMovie, $completion);
   }

   @Override
   public Object getLatest(int limit, Continuation<? super List<MovieEntity>> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies ORDER BY added DESC LIMIT ?", 1);
      _statement.bindLong(1, limit);
      return DaoSupport.query(__db, _statement, false, MovieDaoImpl::readMovie, $completion);
   }

   @Override
   public Object searchMovies(String query, int limit, int offset, Continuation<? super List<MovieEntity>> $completion) {
      // Matches query anywhere in name. SQLite's LIKE ignores ASCII case, and % or _ inside query
      // act as wildcards. With limit 20 and offset 40, this returns the third page of 20 in name
      // order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT ? OFFSET ?", 3);
      _statement.bindString(1, query);
      _statement.bindLong(2, limit);
      _statement.bindLong(3, offset);
      return DaoSupport.query(__db, _statement, false, MovieDaoImpl::readMovie, $completion);
   }

   @Override
   public Object getCount(Continuation<? super Integer> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM movies", 0);
      // COUNT(*) always yields one row, so single mode returns a number, 0 for an empty table.
      return DaoSupport.query(__db, _statement, true, c -> c.getInt(0), $completion);
   }

   @Override
   public Object insertAll(final List<MovieEntity> movies, Continuation<? super Unit> $completion) {
      // The whole list goes in one transaction, so a failure keeps none of it.
      return DaoSupport.insert(__db, __insertionAdapterOfMovieEntity, movies, $completion);
   }

   @Override
   public Object upsert(final MovieEntity movie, Continuation<? super Unit> $completion) {
      // Delegates to insertAll with one element, sharing its transaction and its
      // replace-on-conflict behaviour.
      return insertAll(Collections.singletonList(movie), $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteAll, $completion);
   }

   @Override
   public Object deleteExpired(long expiryTime, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteExpired, $completion, expiryTime);
   }
}
