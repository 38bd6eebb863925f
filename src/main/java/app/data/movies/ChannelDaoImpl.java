/*
 * Stores cached TV channel rows in the channels table of a Room database and reads them back as
 * ChannelEntity objects. The constructor builds one insert adapter and three shared delete
 * statements that are reused across calls. Each read builds a pooled RoomSQLiteQuery, binds its
 * arguments, then maps cursor rows column by column into entities. Suspending methods hand a
 * Callable to CoroutinesRoom.execute, which resumes the continuation with its result.
 * getChannelsByCategory instead returns a paging source that loads pages on demand. Every method
 * works on the one database handle passed to the constructor.
 */
package app.data.movies;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.sydavel.app.data.database.dao.ChannelDao;
import com.sydavel.app.data.database.entities.ChannelEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.paging.PagingSource;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no per-call state beyond the compiled statements, which are reused across calls.
 */
public final class ChannelDaoImpl implements ChannelDao {
   /**
    * Every query, transaction and shared statement in this class runs against this handle.
    */
   private final RoomDatabase __db;
   /**
    * Writes ChannelEntity rows with INSERT OR REPLACE. bindChannelEntity sets the parameter order.
    */
   private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;
   /**
    * Deletes every channel in one category. Its single parameter is the category id, and an
    * unmatched id removes nothing.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;
   /**
    * Backs deleteExpired. It removes rows whose cached_at is strictly below the bound cutoff.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
   /**
    * Deletes every channel row unconditionally and is run by deleteAll.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public ChannelDaoImpl(RoomDatabase __db) {
      this.__db = __db;

      // The adapter compiles createQuery once and calls bind for each entity it inserts.
      this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
         @Override
         protected void bind(SupportSQLiteStatement statement, ChannelEntity entity) {
            this.bindChannelEntity(statement, entity);
         }

         @Override
         protected String createQuery() {
            // INSERT OR REPLACE first deletes any existing row that clashes on a primary or unique
            // key, so caching a channel again overwrites it. nullif(?, 0) turns an id of 0 into
            // NULL, which lets SQLite assign the id when the column is an integer primary key. Any
            // other id is written as given.
            return "INSERT OR REPLACE INTO `channels` (`id`,`stream_id`,`name`,`stream_icon`,`epg_channel_id`,`category_id`,`tv_archive`,`tv_archive_duration`,`stream_type`,`added`,`cached_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         // Parameter numbers follow the column list in createQuery: 1 is id, 2 is stream_id, and
         // so on up to 11 for cached_at. Reordering that list requires renumbering here. Nullable
         // text fields bind SQL NULL instead of a string, while numeric fields are always bound as
         // longs.
         protected void bindChannelEntity(SupportSQLiteStatement statement, ChannelEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getStreamId());
            // A null name is stored as SQL NULL, not as an empty string, and it reads back as
            // null.
            if (entity.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getName());
            }

            if (entity.getStreamIcon() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getStreamIcon());
            }

            if (entity.getEpgChannelId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getEpgChannelId());
            }

            if (entity.getCategoryId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getCategoryId());
            }

            // Both archive fields come from int getters, and bindLong widens them without changing
            // their values.
            statement.bindLong(7, entity.getTvArchive());
            statement.bindLong(8, entity.getTvArchiveDuration());
            if (entity.getStreamType() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getStreamType());
            }

            if (entity.getAdded() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getAdded());
            }

            // deleteExpired compares against cached_at, so the cutoff passed there must use the
            // same units as this value.
            statement.bindLong(11, entity.getCachedAt());
         }
      };
      this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM channels WHERE category_id = ?";
         }
      };
      // Built by DaoSupport.statement rather than an anonymous subclass, and run through
      // DaoSupport.execute in deleteAll.
      this.__preparedStmtOfDeleteAll = DaoSupport.statement(__db, "DELETE FROM channels");
      // The comparison is strict less-than, so a row cached exactly at the cutoff survives.
      this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM channels WHERE cached_at < ?";
         }
      };
   }

   /**
    * Returns an empty list, which declares that this DAO needs no type converters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Inserts the whole list inside one transaction. If any row throws, setTransactionSuccessful is
    * skipped and endTransaction rolls back the entire batch. An empty list commits without writing
    * anything. The true flag tells CoroutinesRoom that the work runs in a transaction.
    */
   @Override
   public Object insertAll(List<ChannelEntity> channels, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
               // The transaction must begin before the insert, and endTransaction must sit in
               // finally. Otherwise a thrown insert would leave the transaction open.
               __db.beginTransaction();

               try {
                  __insertionAdapterOfChannelEntity.insert(channels);
                  // The commit is marked only after every insert has returned, so endTransaction
                  // commits instead of rolling back.
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            }
         }, $completion
      );
   }

   /**
    * Finds channels whose name contains the query anywhere, sorted by name, one page at a time.
    * The pattern is built in SQL as '%' || query || '%'. Because SQLite LIKE ignores ASCII case,
    * "news" matches "World News HD", and % or _ inside the query act as wildcards. With limit 20
    * and offset 40 the call returns the 41st to 60th matches. A null query makes the pattern NULL,
    * which matches no row.
    */
   @Override
   public Object searchChannels(String query, int limit, int offset, Continuation<? super List<ChannelEntity>> $completion) {
      // Reserves three bind slots, one for each placeholder in the text.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE name LIKE '%' || ? || '%' ORDER BY name ASC LIMIT ? OFFSET ?", 3);
      if (query == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, query);
      }

      _statement.bindLong(2, limit);
      _statement.bindLong(3, offset);
      // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(
         this.__db, false, _cancellationSignal, new Callable<List<ChannelEntity>>() {
            @Override
            public List<ChannelEntity> call() {
               // maybeCopy is false, so rows are read from the live cursor, which the finally
               // block closes.
               Cursor _cursor = DBUtil.query(__db, _statement, false, null);

               try {
                  // Indexes are looked up by name once, before the loop, so the column order of
                  // SELECT * does not matter. getColumnIndexOrThrow throws if a column is missing.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
                  int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
                  int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                  int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
                  int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive_duration");
                  int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
                  int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
                  int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_at");
                  // The list is presized to the row count so it does not grow while filling.
                  List<ChannelEntity> _result = new ArrayList<>(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                     // id and the other numeric columns are read without a null check, because the
                     // entity holds them as primitives.
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     int _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpStreamIcon;
                     if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                        _tmpStreamIcon = null;
                     } else {
                        _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
                     }

                     String _tmpEpgChannelId;
                     if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null;
                     } else {
                        _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
                     }

                     String _tmpCategoryId;
                     if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null;
                     } else {
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                     }

                     int _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
                     int _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfTvArchiveDuration);
                     String _tmpStreamType;
                     if (_cursor.isNull(_cursorIndexOfStreamType)) {
                        _tmpStreamType = null;
                     } else {
                        _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
                     }

                     String _tmpAdded;
                     if (_cursor.isNull(_cursorIndexOfAdded)) {
                        _tmpAdded = null;
                     } else {
                        _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
                     }

                     long _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
                     // Arguments follow the same column order that the insert adapter binds.
                     ChannelEntity _item = new ChannelEntity(
                        _tmpId,
                        _tmpStreamId,
                        _tmpName,
                        _tmpStreamIcon,
                        _tmpEpgChannelId,
                        _tmpCategoryId,
                        _tmpTvArchive,
                        _tmpTvArchiveDuration,
                        _tmpStreamType,
                        _tmpAdded,
                        _tmpCachedAt
                     );
                     _result.add(_item);
                  }

                  return _result;
               } finally {
                  // The cursor is closed and the statement released back to Room's pool even when
                  // mapping throws. _statement must not be used after release.
                  _cursor.close();
                  _statement.release();
               }
            }
         }, $completion
      );
   }

   /**
    * Returns up to limit channels that have a non-empty EPG channel id. There is no ORDER BY, so
    * SQLite decides which rows fill the limit and in what order. A negative limit returns every
    * matching row, because SQLite treats it as no limit.
    */
   @Override
   public Object getChannels(int limit, Continuation<? super List<ChannelEntity>> $completion) {
      // Both conditions are needed: != '' alone would not exclude NULL, since a comparison with
      // NULL is neither true nor false.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE epg_channel_id IS NOT NULL AND epg_channel_id != '' LIMIT ?", 1);
      _statement.bindLong(1, limit);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(
         this.__db, false, _cancellationSignal, new Callable<List<ChannelEntity>>() {
            @Override
            public List<ChannelEntity> call() {
               Cursor _cursor = DBUtil.query(__db, _statement, false, null);

               try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
                  int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
                  int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                  int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
                  int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive_duration");
                  int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
                  int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
                  int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_at");
                  // The mapping below mirrors searchChannels column for column.
                  List<ChannelEntity> _result = new ArrayList<>(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     int _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpStreamIcon;
                     if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                        _tmpStreamIcon = null;
                     } else {
                        _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
                     }

                     String _tmpEpgChannelId;
                     if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null;
                     } else {
                        _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
                     }

                     String _tmpCategoryId;
                     if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null;
                     } else {
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                     }

                     int _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
                     int _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfTvArchiveDuration);
                     String _tmpStreamType;
                     if (_cursor.isNull(_cursorIndexOfStreamType)) {
                        _tmpStreamType = null;
                     } else {
                        _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
                     }

                     String _tmpAdded;
                     if (_cursor.isNull(_cursorIndexOfAdded)) {
                        _tmpAdded = null;
                     } else {
                        _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
                     }

                     long _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
                     ChannelEntity _item = new ChannelEntity(
                        _tmpId,
                        _tmpStreamId,
                        _tmpName,
                        _tmpStreamIcon,
                        _tmpEpgChannelId,
                        _tmpCategoryId,
                        _tmpTvArchive,
                        _tmpTvArchiveDuration,
                        _tmpStreamType,
                        _tmpAdded,
                        _tmpCachedAt
                     );
                     _result.add(_item);
                  }

                  return _result;
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            }
         }, $completion
      );
   }

   /**
    * Returns a paging source over one category's channels, sorted by name. Each channel is paired
    * with the title of the EPG programme airing at currentTimestamp. LimitOffsetPagingSource wraps
    * this query with LIMIT and OFFSET for each page. It invalidates itself when the epg or
    * channels table changes, after which Paging needs a fresh source.
    */
   @Override
   public PagingSource<Integer, ChannelWithProgram> getChannelsByCategory(String categoryId, long currentTimestamp) {
      // For each channel, the correlated subquery looks for an epg row whose channel_id equals the
      // channel's epg_channel_id and whose span contains the timestamp. BETWEEN is inclusive at
      // both ends: with timestamp 1000, a programme from 900 to 1000 matches, and so does one from
      // 1000 to 1100. If several programmes match, LIMIT 1 keeps whichever one SQLite finds first.
      // No match, or a NULL epg_channel_id, yields a NULL current_program.
      final String _sql = "\n        SELECT c.*, \n        (SELECT e.title FROM epg e \n         WHERE e.channel_id = c.epg_channel_id \n         AND ? BETWEEN e.start_timestamp AND e.stop_timestamp \n         LIMIT 1) as current_program \n        FROM channels c \n        WHERE c.category_id = ? \n        ORDER BY c.name ASC\n    ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // Binding follows placeholder order in the text: the timestamp comes first, inside the
      // subquery, and the category second. The timestamp is bound once, so every page of this
      // source uses the same instant. A null categoryId makes the filter category_id = NULL, which
      // matches no rows.
      _statement.bindLong(1, currentTimestamp);
      if (categoryId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, categoryId);
      }

      // These table names are what the source watches for invalidation. Listing epg means
      // programme changes also invalidate it.
      return new LimitOffsetPagingSource<ChannelWithProgram>(_statement, this.__db, new String[]{"epg", "channels"}) {
         @Override
         protected List<ChannelWithProgram> convertRows(Cursor _cursor) {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
            int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
            int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive_duration");
            int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
            int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_at");
            // current_program exists only in this query's result, not in the channels table.
            int _cursorIndexOfCurrentProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "current_program");
            List<ChannelWithProgram> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
               String _tmpCurrentProgram;
               if (_cursor.isNull(_cursorIndexOfCurrentProgram)) {
                  _tmpCurrentProgram = null;
               } else {
                  _tmpCurrentProgram = _cursor.getString(_cursorIndexOfCurrentProgram);
               }

               long _tmpId = _cursor.getLong(_cursorIndexOfId);
               int _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
               String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }

               String _tmpStreamIcon;
               if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                  _tmpStreamIcon = null;
               } else {
                  _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
               }

               String _tmpEpgChannelId;
               if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
                  _tmpEpgChannelId = null;
               } else {
                  _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
               }

               String _tmpCategoryId;
               if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmpCategoryId = null;
               } else {
                  _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
               }

               int _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
               int _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfTvArchiveDuration);
               String _tmpStreamType;
               if (_cursor.isNull(_cursorIndexOfStreamType)) {
                  _tmpStreamType = null;
               } else {
                  _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
               }

               String _tmpAdded;
               if (_cursor.isNull(_cursorIndexOfAdded)) {
                  _tmpAdded = null;
               } else {
                  _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
               }

               long _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
               ChannelEntity _tmpChannel = new ChannelEntity(
                  _tmpId,
                  _tmpStreamId,
                  _tmpName,
                  _tmpStreamIcon,
                  _tmpEpgChannelId,
                  _tmpCategoryId,
                  _tmpTvArchive,
                  _tmpTvArchiveDuration,
                  _tmpStreamType,
                  _tmpAdded,
                  _tmpCachedAt
               );
               // A channel with no programme at the bound instant is still returned, with a null
               // programme title.
               ChannelWithProgram _item = new ChannelWithProgram(_tmpChannel, _tmpCurrentProgram);
               _result.add(_item);
            }

            return _result;
         }
      };
   }

   /**
    * Deletes channels cached before timestamp, inside a transaction. With timestamp 5000, a row
    * with cached_at 4999 is deleted and a row with 5000 stays.
    */
   @Override
   public Object deleteExpired(final long timestamp, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
               // The shared statement is acquired before the transaction and released in the outer
               // finally. This returns it to the pool even if the delete or a transaction call
               // throws.
               SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
               _stmt.bindLong(1, timestamp);

               try {
                  __db.beginTransaction();

                  try {
                     // The affected-row count is discarded, so callers only learn that the call
                     // finished.
                     _stmt.executeUpdateDelete();
                     __db.setTransactionSuccessful();
                     return Unit.INSTANCE;
                  } finally {
                     __db.endTransaction();
                  }
               } finally {
                  __preparedStmtOfDeleteOlderThan.release(_stmt);
               }
            }
         }, $completion
      );
   }

   /**
    * Counts all channel rows by reading column 0 of the single row that COUNT(*) returns.
    */
   @Override
   public Object getChannelCount(Continuation<? super Integer> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(
         this.__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
               Cursor _cursor = DBUtil.query(__db, _statement, false, null);

               try {
                  Integer _result;
                  if (_cursor.moveToFirst()) {
                     if (!_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                     } else {
                        _result = null;
                     }
                  } else {
                     _result = null;
                  }

                  return _result;
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            }
         }, $completion
      );
   }

   /**
    * Clears the channels table by passing the shared DELETE statement from the constructor to
    * DaoSupport.execute.
    */
   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return DaoSupport.execute(__db, __preparedStmtOfDeleteAll, $completion);
   }
}
