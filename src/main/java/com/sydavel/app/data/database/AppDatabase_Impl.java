/*
 * Implements the app's Room database over nine tables: channels, movies, series, episodes,
 * favorites, history, epg, downloads and settings. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates the schema on a new file and drops it on destructive migration. On every open,
 * that delegate checks each live table against an expected TableInfo and fails the open on the
 * first difference. The invalidation tracker and clearAllTables name the same nine tables again,
 * so adding or renaming a table means editing create, drop, validate, tracker and clear together.
 * The seven DAO getters build their objects lazily and share this instance as one lock.
 */
package com.sydavel.app.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sydavel.app.data.database.dao.ChannelDao;
import com.sydavel.app.data.database.dao.DownloadDao;
import com.sydavel.app.data.database.dao.EpgDao;
import com.sydavel.app.data.database.dao.FavoriteDao;
import com.sydavel.app.data.database.dao.HistoryDao;
import com.sydavel.app.data.database.dao.MovieDao;
import com.sydavel.app.data.database.dao.SeriesDao;
import com.sydavel.app.data.database.dao.SeriesDaoImpl;

import app.data.movies.ChannelDaoImpl;
import app.data.movies.DownloadDaoImpl;
import app.data.movies.EpgDaoImpl;
import app.data.movies.FavoriteDaoImpl;
import app.data.movies.HistoryDaoImpl;
import app.data.movies.MovieDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each of the DAO getters below hands the database instance itself to the DAO constructor, so
 * every DAO runs its queries through this object's open helper and transactions.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the seven DAO fields stays null until its getter first runs, and it is set at most
   * once, under the instance lock. Marking them volatile lets the getter's unlocked first read see
   * a fully constructed DAO written by another thread.
   */
  private volatile ChannelDao _channelDao;

  private volatile MovieDao _movieDao;

  private volatile SeriesDao _seriesDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile HistoryDao _historyDao;

  private volatile EpgDao _epgDao;

  private volatile DownloadDao _downloadDao;

  /**
   * Room calls this once to get the helper that opens the database file. The schema callbacks
   * below are wrapped in a RoomOpenHelper, which reads the stored identity hash on open and runs
   * create, migrate or validate as needed. That helper is then handed to the configured SQLite
   * helper factory.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The int passed to Delegate is the schema version. When the file's version is older,
    // RoomOpenHelper runs the builder's migrations or, if destructive fallback applies,
    // dropAllTables followed by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Identifiers are backtick-quoted throughout, which lets words such as `end` and `cast`
        // serve as column names. AUTOINCREMENT ids are never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `stream_icon` TEXT, `epg_channel_id` TEXT, `category_id` TEXT NOT NULL, `tv_archive` INTEGER NOT NULL, `tv_archive_duration` INTEGER NOT NULL, `stream_type` TEXT NOT NULL, `added` TEXT, `cached_at` INTEGER NOT NULL)");
        // Only one channels row may hold a given stream_id. A second insert with the same
        // stream_id breaks this constraint, and the insert statement's conflict clause decides
        // whether that replaces, is ignored or fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channels_stream_id` ON `channels` (`stream_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_category_id` ON `channels` (`category_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_name` ON `channels` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `stream_icon` TEXT, `category_id` TEXT NOT NULL, `container_extension` TEXT NOT NULL, `rating` TEXT, `rating_5based` REAL NOT NULL, `added` TEXT, `plot` TEXT, `director` TEXT, `actors` TEXT, `genre` TEXT, `release_date` TEXT, `duration` TEXT, `cover_big` TEXT, `tmdb_id` TEXT, `youtube_trailer` TEXT, `backdrop_path` TEXT, `cached_at` INTEGER NOT NULL)");
        // Movies use the same rule as channels: stream_id is unique, and category_id and name get
        // plain indexes for lookups and sorting.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_movies_stream_id` ON `movies` (`stream_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_movies_category_id` ON `movies` (`category_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_movies_name` ON `movies` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `series_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `category_id` TEXT NOT NULL, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `rating` TEXT, `rating_5based` REAL NOT NULL, `youtube_trailer` TEXT, `episode_run_time` TEXT, `backdrop_path` TEXT, `cached_at` INTEGER NOT NULL)");
        // In series the unique key is series_id, not stream_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_series_series_id` ON `series` (`series_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_category_id` ON `series` (`category_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_name` ON `series` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `episode_id` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `episode_num` INTEGER NOT NULL, `title` TEXT NOT NULL, `container_extension` TEXT NOT NULL, `plot` TEXT, `duration` TEXT, `movie_image` TEXT, `release_date` TEXT, `rating` REAL, `added` TEXT, `is_watched` INTEGER NOT NULL, `cached_at` INTEGER NOT NULL)");
        // episode_id is TEXT and unique, while the episode's series_id is an INTEGER with a
        // non-unique index. Many episodes can therefore share one series, but two episodes cannot
        // share one episode_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodes_episode_id` ON `episodes` (`episode_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_series_id` ON `episodes` (`series_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_season_number` ON `episodes` (`season_number`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `category_id` TEXT, `added_at` INTEGER NOT NULL)");
        // Uniqueness covers the pair, not content_id alone. For example, rows (7, "a") and (7,
        // "b") can both exist, but a second (7, "a") breaks the constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_content_id_content_type` ON `favorites` (`content_id`, `content_type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `position_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `series_id` INTEGER, `season_number` INTEGER, `episode_num` INTEGER)");
        // Unlike favorites, this index is not unique, so history can hold several rows for the
        // same content_id and content_type pair.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_content_id_content_type` ON `history` (`content_id`, `content_type`)");
        // Programme times are stored twice, as TEXT start and end and as INTEGER timestamps. Only
        // the two timestamp columns and channel_id are indexed, so range queries should filter on
        // the timestamps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `epg_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `stop_timestamp` INTEGER NOT NULL, `lang` TEXT NOT NULL, `now_playing` INTEGER NOT NULL, `has_archive` INTEGER NOT NULL, `cached_at` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_channel_id` ON `epg` (`channel_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_start_timestamp` ON `epg` (`start_timestamp`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_stop_timestamp` ON `epg` (`stop_timestamp`)");
        // local_path and completed_at are the nullable columns here, while file_size and
        // downloaded_bytes are NOT NULL and need a value on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `stream_url` TEXT NOT NULL, `local_path` TEXT, `file_size` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `status` TEXT NOT NULL, `worker_id` TEXT, `created_at` INTEGER NOT NULL, `completed_at` INTEGER, `container_extension` TEXT NOT NULL)");
        // Downloads have a non-unique pair index, so the same content may appear in more than one
        // download row.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_downloads_content_id_content_type` ON `downloads` (`content_id`, `content_type`)");
        // settings has no id column. Its TEXT key is the primary key, so each key can have at most
        // one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table is outside dropAllTables and clearAllTables. The INSERT OR REPLACE
        // below rewrites its single row on each create, so a re-create after a destructive
        // migration leaves exactly one hash row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper compares this stored value with the identity hash passed after the
        // delegate when the database opens. The two strings must stay identical, or the open fails
        // with an integrity error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8488ce1c11a5c382e4e26cb7345dfa53')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `movies`");
        db.execSQL("DROP TABLE IF EXISTS `series`");
        db.execSQL("DROP TABLE IF EXISTS `episodes`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `epg`");
        db.execSQL("DROP TABLE IF EXISTS `downloads`");
        db.execSQL("DROP TABLE IF EXISTS `settings`");
        // mCallbacks is null when the builder registered no callbacks. That is why each callback
        // loop checks it before iterating by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up and before callbacks run, so both work
        // against the database that has just opened.
        mDatabase = db;
        // This prepares change tracking for the tables named in createInvalidationTracker.
        // Observers of those tables can be notified only once this has run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before migrations touch the schema. None of the tables here
        // are FTS tables, so there is normally nothing to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the table's column count, here 11 for channels.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, type, notNull, primary-key position, default value and a
        // created-from marker. Only id has position 1, and 0 marks a column outside the primary
        // key.
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1));
        _columnsChannels.put("epg_channel_id", new TableInfo.Column("epg_channel_id", "TEXT", false, 0, null, 1));
        _columnsChannels.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsChannels.put("tv_archive", new TableInfo.Column("tv_archive", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("tv_archive_duration", new TableInfo.Column("tv_archive_duration", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("stream_type", new TableInfo.Column("stream_type", "TEXT", true, 0, null, 1));
        _columnsChannels.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        _columnsChannels.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
        // Every table's foreign-key set is empty. The live table must declare no foreign keys
        // either, or validation fails.
        final HashSet _foreignKeysChannels = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(3);
        // The Index arguments are name, unique flag, indexed columns and their sort orders. The
        // names must match the CREATE INDEX statements exactly.
        _indicesChannels.add(new TableInfo.Index("index_channels_stream_id", true, Arrays.asList("stream_id"), Arrays.asList("ASC")));
        _indicesChannels.add(new TableInfo.Index("index_channels_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesChannels.add(new TableInfo.Index("index_channels_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          // The error message names the table and its entity class, then prints the expected and
          // found definitions so the differing column or index can be found.
          return new RoomOpenHelper.ValidationResult(false, "channels(com.sydavel.app.data.database.entities.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // The movies table has 20 columns. Its checks follow the same pattern as channels, with
        // rating as nullable TEXT and rating_5based as non-null REAL.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(20);
        _columnsMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMovies.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
        _columnsMovies.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMovies.put("stream_icon", new TableInfo.Column("stream_icon", "TEXT", false, 0, null, 1));
        _columnsMovies.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsMovies.put("container_extension", new TableInfo.Column("container_extension", "TEXT", true, 0, null, 1));
        _columnsMovies.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsMovies.put("rating_5based", new TableInfo.Column("rating_5based", "REAL", true, 0, null, 1));
        _columnsMovies.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        _columnsMovies.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        _columnsMovies.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        _columnsMovies.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, 1));
        _columnsMovies.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsMovies.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        _columnsMovies.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsMovies.put("cover_big", new TableInfo.Column("cover_big", "TEXT", false, 0, null, 1));
        _columnsMovies.put("tmdb_id", new TableInfo.Column("tmdb_id", "TEXT", false, 0, null, 1));
        _columnsMovies.put("youtube_trailer", new TableInfo.Column("youtube_trailer", "TEXT", false, 0, null, 1));
        _columnsMovies.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        _columnsMovies.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMovies = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(3);
        _indicesMovies.add(new TableInfo.Index("index_movies_stream_id", true, Arrays.asList("stream_id"), Arrays.asList("ASC")));
        _indicesMovies.add(new TableInfo.Index("index_movies_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesMovies.add(new TableInfo.Index("index_movies_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "movies(com.sydavel.app.data.database.entities.MovieEntity).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        // Series must show 16 columns, and its unique index is on series_id.
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(16);
        _columnsSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSeries.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSeries.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsSeries.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsSeries.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        _columnsSeries.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        _columnsSeries.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        _columnsSeries.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsSeries.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        _columnsSeries.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsSeries.put("rating_5based", new TableInfo.Column("rating_5based", "REAL", true, 0, null, 1));
        _columnsSeries.put("youtube_trailer", new TableInfo.Column("youtube_trailer", "TEXT", false, 0, null, 1));
        _columnsSeries.put("episode_run_time", new TableInfo.Column("episode_run_time", "TEXT", false, 0, null, 1));
        _columnsSeries.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        _columnsSeries.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSeries = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(3);
        _indicesSeries.add(new TableInfo.Index("index_series_series_id", true, Arrays.asList("series_id"), Arrays.asList("ASC")));
        _indicesSeries.add(new TableInfo.Index("index_series_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        _indicesSeries.add(new TableInfo.Index("index_series_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(db, "series");
        if (!_infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series(com.sydavel.app.data.database.entities.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // In episodes, rating is a nullable REAL column, unlike the TEXT rating in movies and
        // series. Changing its type on either side fails validation.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(15);
        _columnsEpisodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 0, null, 1));
        _columnsEpisodes.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("season_number", new TableInfo.Column("season_number", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("episode_num", new TableInfo.Column("episode_num", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEpisodes.put("container_extension", new TableInfo.Column("container_extension", "TEXT", true, 0, null, 1));
        _columnsEpisodes.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        _columnsEpisodes.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
        // is_watched is a non-null INTEGER, so each episode row stores a value for it.
        _columnsEpisodes.put("is_watched", new TableInfo.Column("is_watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEpisodes = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(3);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_series_id", false, Arrays.asList("series_id"), Arrays.asList("ASC")));
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_season_number", false, Arrays.asList("season_number"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.sydavel.app.data.database.entities.EpisodeEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Favorites must show seven columns, and its only index is the unique content_id and
        // content_type pair.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(7);
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorites.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavorites = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(1);
        // The column list and the order list line up entry for entry. Both columns are ascending,
        // in the same order as the CREATE INDEX statement.
        _indicesFavorites.add(new TableInfo.Index("index_favorites_content_id_content_type", true, Arrays.asList("content_id", "content_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.sydavel.app.data.database.entities.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // Series_id, season_number and episode_num are nullable here, so history rows can be
        // stored without episode details.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHistory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsHistory.put("position_ms", new TableInfo.Column("position_ms", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("watched_at", new TableInfo.Column("watched_at", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("series_id", new TableInfo.Column("series_id", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("season_number", new TableInfo.Column("season_number", "INTEGER", false, 0, null, 1));
        _columnsHistory.put("episode_num", new TableInfo.Column("episode_num", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysHistory = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
        // The history index is checked as non-unique, matching its CREATE INDEX statement. Making
        // one side unique without the other fails validation.
        _indicesHistory.add(new TableInfo.Index("index_history_content_id_content_type", false, Arrays.asList("content_id", "content_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.sydavel.app.data.database.entities.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // EPG checks expect 13 columns, all non-null, with three separate single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsEpg = new HashMap<String, TableInfo.Column>(13);
        _columnsEpg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpg.put("epg_id", new TableInfo.Column("epg_id", "TEXT", true, 0, null, 1));
        _columnsEpg.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0, null, 1));
        _columnsEpg.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new TableInfo.Column("start", "TEXT", true, 0, null, 1));
        _columnsEpg.put("end", new TableInfo.Column("end", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("stop_timestamp", new TableInfo.Column("stop_timestamp", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsEpg.put("now_playing", new TableInfo.Column("now_playing", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("has_archive", new TableInfo.Column("has_archive", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEpg = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesEpg = new HashSet<TableInfo.Index>(3);
        _indicesEpg.add(new TableInfo.Index("index_epg_channel_id", false, Arrays.asList("channel_id"), Arrays.asList("ASC")));
        _indicesEpg.add(new TableInfo.Index("index_epg_start_timestamp", false, Arrays.asList("start_timestamp"), Arrays.asList("ASC")));
        _indicesEpg.add(new TableInfo.Index("index_epg_stop_timestamp", false, Arrays.asList("stop_timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoEpg = new TableInfo("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        final TableInfo _existingEpg = TableInfo.read(db, "epg");
        if (!_infoEpg.equals(_existingEpg)) {
          return new RoomOpenHelper.ValidationResult(false, "epg(com.sydavel.app.data.database.entities.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        // Downloads checks expect 14 columns and one non-unique index on the content pair.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(14);
        _columnsDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloads.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsDownloads.put("worker_id", new TableInfo.Column("worker_id", "TEXT", false, 0, null, 1));
        _columnsDownloads.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsDownloads.put("completed_at", new TableInfo.Column("completed_at", "INTEGER", false, 0, null, 1));
        _columnsDownloads.put("container_extension", new TableInfo.Column("container_extension", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDownloads = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(1);
        _indicesDownloads.add(new TableInfo.Index("index_downloads_content_id_content_type", false, Arrays.asList("content_id", "content_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(db, "downloads");
        if (!_infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads(com.sydavel.app.data.database.entities.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        // Settings is the only table whose primary key is not an id column. Key holds primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsSettings.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsSettings.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSettings = new HashSet(0);
        // The expected index set is empty, so any index created on settings outside
        // createAllTables fails validation.
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(db, "settings");
        if (!_infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "settings(com.sydavel.app.data.database.entities.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // Reaching this line means all nine tables matched, and the open goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8488ce1c11a5c382e4e26cb7345dfa53", "998ff987a431264bd936c25d25439721");
    // The name comes from the builder's configuration. With the SQLite helper, a null name opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen on the builder creates the actual helper. The database file is opened
    // lazily, when a readable or writable handle is first requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that would need
    // their own tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these named tables are what observers get notified of. A new table left out of
    // this list never triggers observers, even if its DAO queries are observable.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels","movies","series","episodes","favorites","history","epg","downloads","settings");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the builder allowed queries there,
    // because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Getting the writable handle may itself open the file, which runs create, migration and
    // validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is never reached, so endTransaction rolls
      // back and no table is left half cleared.
      super.beginTransaction();
      // DELETE empties the table but leaves the AUTOINCREMENT counter in place. For example, if
      // the largest channel id was 50, the next inserted channel still gets 51.
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `series`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `epg`");
      _db.execSQL("DELETE FROM `downloads`");
      _db.execSQL("DELETE FROM `settings`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in the finally block, so it runs whether the deletes succeeded or
      // failed, and the transaction is never left open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite refuses VACUUM inside an open transaction. That is why it runs here, after
        // endTransaction, and is skipped when inTransaction is true.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MovieDao.class, MovieDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpgDao.class, EpgDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecsMap) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO while
        // this one was waiting for the lock.
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDaoImpl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public SeriesDao getSeriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDaoImpl(this);
        }
        return _seriesDao;
      }
    }
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDaoImpl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public EpgDao getEpgDao() {
    if (_epgDao != null) {
      return _epgDao;
    } else {
      synchronized(this) {
        if(_epgDao == null) {
          _epgDao = new EpgDaoImpl(this);
        }
        return _epgDao;
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }
}
