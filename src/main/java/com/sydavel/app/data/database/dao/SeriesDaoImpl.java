/*
 * Stores and reads series and episode rows with Room. Whole-row writes go through two insertion
 * adapters that use INSERT OR REPLACE. Reads run SQL whose rows readSeries and readEpisode turn
 * into entities. Deletes and the watched mark reuse SharedSQLiteStatement objects built once in
 * the constructor. Suspending methods take the caller's Continuation and return what DaoSupport or
 * CoroutinesRoom returns for it; the paged series list and the observed episode list give a
 * PagingSource and a Flow instead. The column order in each INSERT must match the bind indices and
 * the column names read back in the two row readers.
 */
package com.sydavel.app.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydavel.app.data.database.entities.EpisodeEntity;
import com.sydavel.app.data.database.entities.SeriesEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.data.movies.DaoSupport;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import static app.data.movies.DaoSupport.readLong;
import static app.data.movies.DaoSupport.readText;

/**
 * Room DAO over the `series` and `episodes` tables. An episode's watched mark is its is_watched
 * column; a series row is unique by series_id and an episode row by episode_id.
 */
@SuppressWarnings("unchecked")
public final class SeriesDaoImpl implements SeriesDao {
   /**
    * The database that every query and statement here runs against; it is also passed to the
    * insertion adapters and shared statements.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<SeriesEntity> __insertionAdapterOfSeriesEntity;
   private final EntityInsertionAdapter<EpisodeEntity> __insertionAdapterOfEpisodeEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;
   private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;
   private final SharedSQLiteStatement __preparedStmtOfDeleteStale;
   private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodes;
   private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

   /**
    * Builds the two insertion adapters and six shared statements up front. The SQL strings are
    * fixed here, and later calls only bind arguments.
    */
   public SeriesDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSeriesEntity = new EntityInsertionAdapter<SeriesEntity>(__db) {
         @Override
         protected String createQuery() {
            // The id goes through nullif, so an entity with id 0 is written with a NULL id rather
            // than 0. A row that clashes on a unique key is replaced whole.
            return "INSERT OR REPLACE INTO `series` (`id`,`series_id`,`name`,`cover`,`category_id`,`plot`,`cast`,`director`,`genre`,`release_date`,`rating`,`rating_5based`,`youtube_trailer`,`episode_run_time`,`backdrop_path`,`cached_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, SeriesEntity entity) {
            // Indexes 1 to 16 follow the column list above. The name and category id are bound
            // with bindString; the other text fields are bound with DaoSupport.bindText.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getSeriesId());
            statement.bindString(3, entity.getName());
            DaoSupport.bindText(statement, 4, entity.getCover());
            statement.bindString(5, entity.getCategoryId());
            DaoSupport.bindText(statement, 6, entity.getPlot());
            DaoSupport.bindText(statement, 7, entity.getCast());
            DaoSupport.bindText(statement, 8, entity.getDirector());
            DaoSupport.bindText(statement, 9, entity.getGenre());
            DaoSupport.bindText(statement, 10, entity.getReleaseDate());
            DaoSupport.bindText(statement, 11, entity.getRating());
            // rating5based is bound as a number in column 12, while the text rating goes into
            // column 11 as a string.
            statement.bindDouble(12, entity.getRating5based());
            DaoSupport.bindText(statement, 13, entity.getYoutubeTrailer());
            DaoSupport.bindText(statement, 14, entity.getEpisodeRunTime());
            DaoSupport.bindText(statement, 15, entity.getBackdropPath());
            statement.bindLong(16, entity.getCachedAt());
         }
      };
      this.__insertionAdapterOfEpisodeEntity = new EntityInsertionAdapter<EpisodeEntity>(__db) {
         @Override
         protected String createQuery() {
            // The id is handled with nullif as for series. Because REPLACE writes every column,
            // re-inserting an existing episode also writes its is_watched value over the stored
            // one. For example, a fresh copy with isWatched false clears an earlier watched mark.
            return "INSERT OR REPLACE INTO `episodes` (`id`,`episode_id`,`series_id`,`season_number`,`episode_num`,`title`,`container_extension`,`plot`,`duration`,`movie_image`,`release_date`,`rating`,`added`,`is_watched`,`cached_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, EpisodeEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getEpisodeId());
            statement.bindLong(3, entity.getSeriesId());
            statement.bindLong(4, entity.getSeasonNumber());
            statement.bindLong(5, entity.getEpisodeNum());
            statement.bindString(6, entity.getTitle());
            statement.bindString(7, entity.getContainerExtension());
            DaoSupport.bindText(statement, 8, entity.getPlot());
            DaoSupport.bindText(statement, 9, entity.getDuration());
            DaoSupport.bindText(statement, 10, entity.getMovieImage());
            DaoSupport.bindText(statement, 11, entity.getReleaseDate());
            // The rating is the only nullable number here, so it needs an explicit NULL;
            // readEpisode checks isNull on the same column.
            if (entity.getRating() == null) {
               statement.bindNull(12);
            } else {
               statement.bindDouble(12, entity.getRating());
            }
            DaoSupport.bindText(statement, 13, entity.getAdded());
            // Stored as 1 for true and 0 for false; updateProgress also writes 1.
            statement.bindLong(14, entity.isWatched() ? 1 : 0);
            statement.bindLong(15, entity.getCachedAt());
         }
      };
      // Clears every series row. The statement touches only the series table, so episode rows
      // stay.
      this.__preparedStmtOfDeleteAll = DaoSupport.statement(__db, "DELETE FROM series");
      this.__preparedStmtOfDeleteByCategory = DaoSupport.statement(__db, "DELETE FROM series WHERE category_id = ?");
      // The bound value is an absolute cutoff, not an age. With 1000 bound, rows cached at 1000 or
      // earlier are deleted and a row cached at 1001 stays.
      this.__preparedStmtOfDeleteExpired = DaoSupport.statement(__db, "DELETE FROM series WHERE cached_at <= ?");
      // Series that an unfinished download ('doing', 'fail' or 'pause') names are spared.
      this.__preparedStmtOfDeleteStale = DaoSupport.statement(__db, "DELETE FROM series WHERE cached_at <= ? AND series_id NOT IN (SELECT DISTINCT content_id FROM downloads WHERE status IN ('doing', 'fail', 'pause'))");
      // Removes all episode rows of one series and leaves the series row itself.
      this.__preparedStmtOfDeleteEpisodes = DaoSupport.statement(__db, "DELETE FROM episodes WHERE series_id = ?");
      // Marks as watched only the one episode named by series, season and number. No other episode
      // is cleared or marked, and if none matches, nothing changes.
      this.__preparedStmtOfUpdateProgress = DaoSupport.statement(__db, "UPDATE episodes SET is_watched = 1 WHERE series_id = ? AND season_number = ? AND episode_num = ?");
   }

   /**
    * Returns an empty list because every column binds directly as a number or a string, so no
    * TypeConverters are needed.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Reads the cursor's current row by column name, so the column order of SELECT * does not
    * matter. series_id is read as a long and cut to int.
    */
   private static SeriesEntity readSeries(Cursor c) {
      return new SeriesEntity(
         readLong(c, "id"),
         (int) readLong(c, "series_id"),
         readText(c, "name"),
         readText(c, "cover"),
         readText(c, "category_id"),
         readText(c, "plot"),
         readText(c, "cast"),
         readText(c, "director"),
         readText(c, "genre"),
         readText(c, "release_date"),
         readText(c, "rating"),
         c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "rating_5based")),
         readText(c, "youtube_trailer"),
         readText(c, "episode_run_time"),
         readText(c, "backdrop_path"),
         readLong(c, "cached_at")
      );
   }

   /**
    * The rating is checked with isNull first, so a NULL stays null rather than becoming a number.
    * is_watched becomes true for any nonzero value. series_id, season_number and episode_num are
    * cut from long to int.
    */
   private static EpisodeEntity readEpisode(Cursor c) {
      int ratingIndex = CursorUtil.getColumnIndexOrThrow(c, "rating");
      return new EpisodeEntity(
         readLong(c, "id"),
         readText(c, "episode_id"),
         (int) readLong(c, "series_id"),
         (int) readLong(c, "season_number"),
         (int) readLong(c, "episode_num"),
         readText(c, "title"),
         readText(c, "container_extension"),
         readText(c, "plot"),
         readText(c, "duration"),
         readText(c, "movie_image"),
         readText(c, "release_date"),
         c.isNull(ratingIndex) ? null : c.getDouble(ratingIndex),
         readText(c, "added"),
         readLong(c, "is_watched") != 0,
         readLong(c, "cached_at")
      );
   }

   @Override
   public PagingSource<Integer, SeriesEntity> getSeriesByCategory(String categoryId) {
      // Rows are sorted by name so that pages keep a fixed order while LimitOffsetPagingSource
      // fetches them with LIMIT and OFFSET.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE category_id = ? ORDER BY name ASC", 1);
      _statement.bindString(1, categoryId);
      // The source watches the series table, so any write there invalidates it and the pager
      // reloads with a new source.
      return new LimitOffsetPagingSource<SeriesEntity>(_statement, this.__db, new String[]{"series"}) {
         @Override
         protected List<SeriesEntity> convertRows(Cursor _cursor) {
            return DaoSupport.readRows(_cursor, SeriesDaoImpl::readSeries);
         }
      };
   }

   @Override
   public Object getSeries(int seriesId, Continuation<? super SeriesEntity> $completion) {
      // Looks up series_id, not the row id. Every single-result lookup here passes true, while the
      // list queries pass false.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE series_id = ?", 1);
      _statement.bindLong(1, seriesId);
      return DaoSupport.query(__db, _statement, true, SeriesDaoImpl::readSeries, $completion);
   }

   @Override
   public Object getEpisode(String episodeId, Continuation<? super EpisodeEntity> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE episode_id = ?", 1);
      _statement.bindString(1, episodeId);
      return DaoSupport.query(__db, _statement, true, SeriesDaoImpl::readEpisode, $completion);
   }

   @Override
   public Object getEpisode(int seriesId, int season, int episodeNum, Continuation<? super EpisodeEntity> $completion) {
      // LIMIT 1 keeps a single row if several episodes share the same series, season and number.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE series_id = ? AND season_number = ? AND episode_num = ? LIMIT 1", 3);
      _statement.bindLong(1, seriesId);
      _statement.bindLong(2, season);
      _statement.bindLong(3, episodeNum);
      return DaoSupport.query(__db, _statement, true, SeriesDaoImpl::readEpisode, $completion);
   }

   @Override
   public Object getLatest(int limit, Continuation<? super List<SeriesEntity>> $completion) {
      // Returns the highest id first, so the rows inserted last come first as long as ids only
      // grow; limit caps the count.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series ORDER BY id DESC LIMIT ?", 1);
      _statement.bindLong(1, limit);
      return DaoSupport.query(__db, _statement, false, SeriesDaoImpl::readSeries, $completion);
   }

   @Override
   public Object searchSeries(String query, int limit, int offset, Continuation<? super List<SeriesEntity>> $completion) {
      // Matches the query anywhere in the name. An empty query matches every row, and a % or _ in
      // the query acts as a LIKE wildcard. With limit 20 and offset 40, this returns rows 41 to 60
      // in name order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT ? OFFSET ?", 3);
      _statement.bindString(1, query);
      _statement.bindLong(2, limit);
      _statement.bindLong(3, offset);
      return DaoSupport.query(__db, _statement, false, SeriesDaoImpl::readSeries, $completion);
   }

   @Override
   public Object getCount(Continuation<? super Integer> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM series", 0);
      // COUNT(*) always yields one row, so the mapper reads column 0.
      return DaoSupport.query(__db, _statement, true, c -> c.getInt(0), $completion);
   }

   @Override
   public Object getEpisodes(int seriesId, Continuation<? super List<EpisodeEntity>> $completion) {
      // Sorted by season, then by episode number within each season, e.g. S1E1, S1E2, S2E1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE series_id = ? ORDER BY season_number, episode_num", 1);
      _statement.bindLong(1, seriesId);
      return DaoSupport.query(__db, _statement, false, SeriesDaoImpl::readEpisode, $completion);
   }

   @Override
   public Flow<List<EpisodeEntity>> observeEpisodes(int seriesId, int season) {
      // The list of tables to watch names only episodes; rows come sorted by episode number within
      // the one season.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE series_id = ? AND season_number = ? ORDER BY episode_num", 2);
      _statement.bindLong(1, seriesId);
      _statement.bindLong(2, season);
      return DaoSupport.observe(__db, new String[]{"episodes"}, _statement, false, SeriesDaoImpl::readEpisode);
   }

   @Override
   public Object getSeasonCount(int seriesId, Continuation<? super Map<Integer, Integer>> $completion) {
      // Groups the series' episodes by season_number and counts the rows. For example, 10 episodes
      // in season 1 and 8 in season 2 give {1=10, 2=8}.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT season_number AS season, COUNT(*) AS count FROM episodes WHERE series_id = ? GROUP BY season_number ORDER BY season_number", 1);
      _statement.bindLong(1, seriesId);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Runs outside a transaction with a cancellation signal, so cancelling the coroutine can
      // stop the query.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Map<Integer, Integer>>() {
         @Override
         public Map<Integer, Integer> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Seasons without episodes have no row, so an unknown series gives an empty map.
               Map<Integer, Integer> _result = new LinkedHashMap<>();
               // The LinkedHashMap keeps the ascending season order of the query.
               while (_cursor.moveToNext()) {
                  _result.put(_cursor.getInt(0), _cursor.getInt(1));
               }
               return _result;
            } finally {
               // Closing the cursor and releasing the statement in finally returns the pooled
               // query object even when reading throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertAll(List<SeriesEntity> series, Continuation<? super Unit> $completion) {
      // Each entity goes through the REPLACE adapter, so an existing series with the same key is
      // overwritten.
      return DaoSupport.insert(__db, __insertionAdapterOfSeriesEntity, series, $completion);
   }

   @Override
   public Object upsert(SeriesEntity series, Continuation<? super Unit> $completion) {
      // A single series goes through the same adapter as a one-element list, so it is inserted or
      // replaced.
      return DaoSupport.insert(__db, __insertionAdapterOfSeriesEntity, Collections.singletonList(series), $completion);
   }

   @Override
   public Object insertEpisodes(List<EpisodeEntity> episodes, Continuation<? super Unit> $completion) {
      return DaoSupport.insert(__db, __insertionAdapterOfEpisodeEntity, episodes, $completion);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteAll, $completion);
   }

   @Override
   public Object deleteByCategory(String categoryId, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteByCategory, $completion, categoryId);
   }

   @Override
   public Object deleteExpired(long expiryTime, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteExpired, $completion, expiryTime);
   }

   @Override
   public Object deleteStale(long expiryTime, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteStale, $completion, expiryTime);
   }

   @Override
   public Object deleteEpisodes(int seriesId, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteEpisodes, $completion, seriesId);
   }

   @Override
   public Object updateProgress(int seriesId, int season, int currentEpNum, Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfUpdateProgress, $completion, seriesId, season, currentEpNum);
   }
}
