/*
 * Stores download records in the downloads table and reads them back as DownloadEntity objects.
 * Writes go through an insert adapter, an update adapter and three shared statements compiled in
 * the constructor. One-off reads run through CoroutinesRoom or DaoSupport. observeDownloads
 * instead returns a Flow that re-queries whenever the downloads table changes. Every row mapping
 * reads columns by name and keeps SQL NULL as null for text fields and for completed_at.
 */
package app.data.movies;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.sydavel.app.data.database.dao.DownloadDao;
import com.sydavel.app.data.database.entities.DownloadEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadDaoImpl implements DownloadDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;
   /**
    * Writes a full entity over the existing row that has the same id.
    */
   private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;
   /**
    * Progress update: sets status and downloaded_bytes for one id. The parameters are status, then
    * bytes, then id.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
   /**
    * Completion update: sets status, local_path and completed_at for one id. The id is parameter
    * 4.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateStatusAndPath;
   /**
    * Backs deleteById. An id with no row deletes nothing.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteById;

   public DownloadDaoImpl(RoomDatabase __db) {
      this.__db = __db;

      this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
         @Override
         protected void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
            this.bindDownloadEntity(statement, entity);
         }

         @Override
         protected String createQuery() {
            // Same insert rules as for channels: INSERT OR REPLACE overwrites a clashing row.
            // nullif turns an id of 0 into NULL, so SQLite can assign one when id is an integer
            // primary key.
            return "INSERT OR REPLACE INTO `downloads` (`id`,`content_id`,`content_type`,`name`,`icon`,`stream_url`,`local_path`,`file_size`,`downloaded_bytes`,`status`,`worker_id`,`created_at`,`completed_at`,`container_extension`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Parameter numbers follow the column list above, from 1 for id to 14 for
         // container_extension.
         protected void bindDownloadEntity(SupportSQLiteStatement statement, DownloadEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getContentId());
            if (entity.getContentType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getContentType());
            }

            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }

            if (entity.getIcon() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getIcon());
            }

            if (entity.getStreamUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getStreamUrl());
            }

            if (entity.getLocalPath() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLocalPath());
            }

            statement.bindLong(8, entity.getFileSize());
            statement.bindLong(9, entity.getDownloadedBytes());
            if (entity.getStatus() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getStatus());
            }

            if (entity.getWorkerId() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getWorkerId());
            }

            statement.bindLong(12, entity.getCreatedAt());
            // completed_at is a nullable Long, so a null value is stored as SQL NULL rather than
            // as 0.
            if (entity.getCompletedAt() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, entity.getCompletedAt());
            }

            if (entity.getContainerExtension() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getContainerExtension());
            }
         }
      };
      this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
         @Override
         protected void bind(SupportSQLiteStatement statement, DownloadEntity entity) {
            this.bindDownloadEntityUpdate(statement, entity);
         }

         @Override
         protected String createQuery() {
            // UPDATE OR ABORT stops the statement and undoes its own changes if it breaks a
            // constraint. The target row is chosen by the WHERE id, and if no row has that id
            // nothing changes.
            return "UPDATE OR ABORT `downloads` SET `id` = ?,`content_id` = ?,`content_type` = ?,`name` = ?,`icon` = ?,`stream_url` = ?,`local_path` = ?,`file_size` = ?,`downloaded_bytes` = ?,`status` = ?,`worker_id` = ?,`created_at` = ?,`completed_at` = ?,`container_extension` = ? WHERE `id` = ?";
         }

         protected void bindDownloadEntityUpdate(SupportSQLiteStatement statement, DownloadEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getContentId());
            if (entity.getContentType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getContentType());
            }

            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getName());
            }

            if (entity.getIcon() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getIcon());
            }

            if (entity.getStreamUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getStreamUrl());
            }

            if (entity.getLocalPath() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getLocalPath());
            }

            statement.bindLong(8, entity.getFileSize());
            statement.bindLong(9, entity.getDownloadedBytes());
            if (entity.getStatus() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getStatus());
            }

            if (entity.getWorkerId() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getWorkerId());
            }

            statement.bindLong(12, entity.getCreatedAt());
            if (entity.getCompletedAt() == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, entity.getCompletedAt());
            }

            if (entity.getContainerExtension() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getContainerExtension());
            }

            // Parameter 15 is the WHERE id. Parameter 1 sets id to the same value, so the id
            // itself never changes.
            statement.bindLong(15, entity.getId());
         }
      };
      this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE downloads SET status = ?, downloaded_bytes = ? WHERE id = ?";
         }
      };
      this.__preparedStmtOfUpdateStatusAndPath = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE downloads SET status = ?, local_path = ?, completed_at = ? WHERE id = ?";
         }
      };
      this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM downloads WHERE id = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Emits the full list of downloads, newest created_at first, and emits again each time the
    * downloads table changes. The false flag means each run is not wrapped in a transaction. An
    * empty table emits an empty list.
    */
   @Override
   public Flow<List<DownloadEntity>> observeDownloads() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloads ORDER BY created_at DESC", 0);
      return CoroutinesRoom.createFlow(
         this.__db, false, new String[]{"downloads"}, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() {
               // Each re-run opens a new cursor on the same bound statement and closes it in
               // finally. The statement itself stays alive between runs.
               final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

               try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                  int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                  int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
                  int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
                  int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                  int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
                  int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                  int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
                  int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                  int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
                  int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension");
                  List<DownloadEntity> _result = new ArrayList<>(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     int _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                     String _tmpContentType;
                     if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                     } else {
                        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                     }

                     String _tmpName;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpIcon;
                     if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                     } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                     }

                     String _tmpStreamUrl;
                     if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
                        _tmpStreamUrl = null;
                     } else {
                        _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
                     }

                     String _tmpLocalPath;
                     if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                        _tmpLocalPath = null;
                     } else {
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                     }

                     long _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                     long _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                     String _tmpStatus;
                     if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                     } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                     }

                     String _tmpWorkerId;
                     if (_cursor.isNull(_cursorIndexOfWorkerId)) {
                        _tmpWorkerId = null;
                     } else {
                        _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                     }

                     long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                     // Reading into a boxed Long keeps a SQL NULL as null rather than turning it
                     // into a number.
                     Long _tmpCompletedAt;
                     if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
                        _tmpCompletedAt = null;
                     } else {
                        _tmpCompletedAt = _cursor.getLong(_cursorIndexOfCompletedAt);
                     }

                     String _tmpContainerExtension;
                     if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                        _tmpContainerExtension = null;
                     } else {
                        _tmpContainerExtension = _cursor.getString(_cursorIndexOfContainerExtension);
                     }

                     DownloadEntity _item = new DownloadEntity(
                        _tmpId,
                        _tmpContentId,
                        _tmpContentType,
                        _tmpName,
                        _tmpIcon,
                        _tmpStreamUrl,
                        _tmpLocalPath,
                        _tmpFileSize,
                        _tmpDownloadedBytes,
                        _tmpStatus,
                        _tmpWorkerId,
                        _tmpCreatedAt,
                        _tmpCompletedAt,
                        _tmpContainerExtension
                     );
                     _result.add(_item);
                  }

                  return _result;
               } finally {
                  _cursor.close();
               }
            }

            // The query is re-run on every table change, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
               _statement.release();
            }
         }
      );
   }

   /**
    * Deletes the row with this id in its own transaction. An id that matches nothing deletes no
    * row and raises no error. The statement returns to the pool in the outer finally even if the
    * delete throws.
    */
   @Override
   public Object deleteById(final long id, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
               SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
               _stmt.bindLong(1, id);

               try {
                  __db.beginTransaction();

                  try {
                     _stmt.executeUpdateDelete();
                     __db.setTransactionSuccessful();
                     return Unit.INSTANCE;
                  } finally {
                     __db.endTransaction();
                  }
               } finally {
                  __preparedStmtOfDeleteById.release(_stmt);
               }
            }
         }, $completion
      );
   }

   /**
    * Loads one download by id through DaoSupport.query, passing a mapper that builds the entity
    * from named columns.
    */
   @Override
   public Object getDownload(long id, Continuation<? super DownloadEntity> $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1);
      _statement.bindLong(1, id);
      return DaoSupport.query(__db, _statement, true, c -> {
         // Only completed_at needs its index up front, because it gets an explicit null check
         // below so a missing completion time stays null.
         int _completedAt = CursorUtil.getColumnIndexOrThrow(c, "completed_at");
         // Arguments follow the constructor order used in observeDownloads. content_id is cast to
         // int to fit the entity's field.
         return new DownloadEntity(
            DaoSupport.readLong(c, "id"),
            (int) DaoSupport.readLong(c, "content_id"),
            DaoSupport.readText(c, "content_type"),
            DaoSupport.readText(c, "name"),
            DaoSupport.readText(c, "icon"),
            DaoSupport.readText(c, "stream_url"),
            DaoSupport.readText(c, "local_path"),
            DaoSupport.readLong(c, "file_size"),
            DaoSupport.readLong(c, "downloaded_bytes"),
            DaoSupport.readText(c, "status"),
            DaoSupport.readText(c, "worker_id"),
            DaoSupport.readLong(c, "created_at"),
            c.isNull(_completedAt) ? null : c.getLong(_completedAt),
            DaoSupport.readText(c, "container_extension")
         );
      }, $completion);
   }
}
