/*
 * Stores and reads watch-history rows in the SQLite `history` table through Room, one row per
 * watched item with its playback position, duration, time watched and optional series, season and
 * episode numbers. Writes go through CoroutinesRoom.execute, which runs each body off the caller's
 * thread, and every write body also opens its own transaction and commits only after the statement
 * finishes. Reads either return one row for a content id and type, or emit the newest rows as a
 * Flow that re-runs its query whenever Room reports a change to `history`. The compiled statements
 * are built once in the constructor and shared by every call, so each method acquires one and
 * releases it in a finally block.
 */
package app.data.movies;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.sydavel.app.data.database.dao.HistoryDao;
import com.sydavel.app.data.database.entities.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements HistoryDao. All column binding and cursor reading uses the same eleven-column order:
 * id, content_id, content_type, name, icon, position_ms, duration_ms, watched_at, series_id,
 * season_number, episode_num.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * The Room database that every adapter, statement and query below runs against. It also
     * supplies the transaction calls and the change tracking behind observeHistory.
     */
    private final RoomDatabase database;

    /**
     * Binds a HistoryEntity into the insert-or-replace statement. Only upsert uses it.
     */
    private final EntityInsertionAdapter<HistoryEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<HistoryEntity> updateAdapter;

    /**
     * Removes every history row. A SharedSQLiteStatement compiles its SQL once and hands the
     * compiled statement out again after each release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes the rows that match both a content id and a content type.
     */
    private final SharedSQLiteStatement deleteByContentStatement;

    /**
     * Prunes rows by their watched_at time.
     */
    private final SharedSQLiteStatement deleteOlderThanStatement;

    /**
     * Changes only the playback position and watch time of existing rows that match a content id
     * and type.
     */
    private final SharedSQLiteStatement updateProgressStatement;

    /**
     * Builds every adapter and shared statement up front, so the DAO methods find them ready and
     * no SQL is compiled until the first call that needs it.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HistoryEntity>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryEntity entity) {
                // Parameter indexes must follow the column list in createQuery. Index 1 goes
                // through nullif, so an entity with id 0 inserts a new row and an entity with id 7
                // replaces row 7.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getContentId());
                // Nullable text fields are bound as SQL NULL on their own branch because SQLite
                // program binding does not accept a null Java string.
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
                statement.bindLong(6, entity.getPositionMs());
                statement.bindLong(7, entity.getDurationMs());
                statement.bindLong(8, entity.getWatchedAt());
                if (entity.getSeriesId() == null) {
                    statement.bindNull(9);
                } else {
                    // The boxed Integer is unboxed and widened to long for binding. A null series
                    // id takes the NULL branch above, so it is never unboxed.
                    statement.bindLong(9, entity.getSeriesId().intValue());
                }
                if (entity.getSeasonNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSeasonNumber().intValue());
                }
                if (entity.getEpisodeNum() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getEpisodeNum().intValue());
                }
            }

            // An id of 0 becomes NULL, so SQLite assigns a new row id.
            @Override
            protected String createQuery() {
                // OR REPLACE means a key conflict deletes the old row and inserts the new one. It
                // does not fail, so calling upsert again with the same id overwrites every column.
                return "INSERT OR REPLACE INTO `history` (`id`,`content_id`,`content_type`,`name`,`icon`,`position_ms`,`duration_ms`,`watched_at`,`series_id`,`season_number`,`episode_num`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryEntity>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, HistoryEntity entity) {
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
                statement.bindLong(6, entity.getPositionMs());
                statement.bindLong(7, entity.getDurationMs());
                statement.bindLong(8, entity.getWatchedAt());
                if (entity.getSeriesId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getSeriesId().intValue());
                }
                if (entity.getSeasonNumber() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getSeasonNumber().intValue());
                }
                if (entity.getEpisodeNum() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getEpisodeNum().intValue());
                }
                // The twelfth parameter repeats the id for the WHERE clause, so the row is matched
                // by the id it already holds. OR ABORT undoes only this statement if it hits a
                // constraint conflict.
                statement.bindLong(12, entity.getId());
            }

            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `history` SET `id` = ?,`content_id` = ?,`content_type` = ?,`name` = ?,`icon` = ?,`position_ms` = ?,`duration_ms` = ?,`watched_at` = ?,`series_id` = ?,`season_number` = ?,`episode_num` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM history";
                return query;
            }
        };
        this.deleteByContentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // In SQL, comparing with NULL never counts as equal. A null contentType bound here
                // therefore matches no row, and the delete removes nothing.
                final String query = "DELETE FROM history WHERE content_id = ? AND content_type = ?";
                return query;
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strictly less than. With a cutoff of 1000, a row watched at
                // 999 is deleted and a row watched at exactly 1000 is kept.
                final String query = "DELETE FROM history WHERE watched_at < ?";
                return query;
            }
        };
        this.updateProgressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This only changes rows that already exist. If no row matches the id and type,
                // nothing is written and no row is created. A null type also matches nothing, for
                // the same NULL rule as the delete.
                final String query = "UPDATE history SET position_ms = ?, watched_at = ? WHERE content_id = ? AND content_type = ?";
                return query;
            }
        };
    }

    @Override
    public Object upsert(final HistoryEntity entity, Continuation<? super Unit> $completion) {
        // Passing true sends the body to Room's transaction executor. The explicit begin and end
        // around the insert still decide the commit: if insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the work back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<HistoryEntity>> observeHistory(final int limit) {
        // The query and its bound limit are created once for the lifetime of the Flow and reused
        // on every re-run. A limit of 20 yields the 20 rows with the latest watched_at. A negative
        // limit means no upper bound in SQLite.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history ORDER BY watched_at DESC LIMIT ?", 1);
        statement.bindLong(1, limit);
        // The Flow emits one list at first collection, then a fresh list each time Room marks the
        // `history` table as changed. The upsert, delete and update methods in this class all
        // trigger such a change.
        return CoroutinesRoom.createFlow(database, false, new String[] {"history"}, new Callable<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> call() {
                // The query runs on the database without copying the cursor and without a
                // cancellation signal, so a re-run cannot be cancelled partway.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name on each run instead of being assumed.
                    // getColumnIndexOrThrow throws if the table lacks a column, which stops the
                    // emission with an error.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "position_ms");
                    final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_ms");
                    final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_at");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
                    final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
                    final int _cursorIndexOfEpisodeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_num");
                    // The cursor's row count is used as the starting capacity, so a full result is
                    // collected without the list growing.
                    final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpContentId;
                        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final long _tmpPositionMs;
                        _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
                        final long _tmpDurationMs;
                        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
                        final long _tmpWatchedAt;
                        _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
                        final Integer _tmpSeriesId;
                        // isNull is checked before getInt because getInt returns 0 for a NULL
                        // column. Without the check, a missing series id would read back as series
                        // 0 instead of null.
                        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                            _tmpSeriesId = null;
                        } else {
                            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        }
                        final Integer _tmpSeasonNumber;
                        if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                            _tmpSeasonNumber = null;
                        } else {
                            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                        }
                        final Integer _tmpEpisodeNum;
                        if (_cursor.isNull(_cursorIndexOfEpisodeNum)) {
                            _tmpEpisodeNum = null;
                        } else {
                            _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                        }
                        // The constructor arguments follow the same field order that the insertion
                        // adapter binds, so a row read here round-trips through upsert unchanged.
                        _item = new HistoryEntity(_tmpId, _tmpContentId, _tmpContentType, _tmpName, _tmpIcon, _tmpPositionMs, _tmpDurationMs, _tmpWatchedAt, _tmpSeriesId, _tmpSeasonNumber, _tmpEpisodeNum);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object stays alive
                    // because the next emission binds and runs it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query goes back to Room's pool only when this callable is finalized.
                // So release depends on garbage collection after the Flow and its callable are no
                // longer referenced.
                statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The acquire comes before the transaction, and the release sits in the outer
                // finally. The compiled statement therefore returns to its pool whether the delete
                // commits or throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final int contentId, final String contentType,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteByContentStatement.acquire();
                // Bindings are set on the shared compiled statement just before it runs. Because
                // the statement is acquired for this call only, concurrent calls do not see each
                // other's values.
                _stmt.bindLong(1, contentId);
                if (contentType == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, contentType);
                }
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByContentStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getHistory(final int contentId, final String contentType,
            Continuation<? super HistoryEntity> $completion) {
        // At most one row comes back. With no ORDER BY, SQLite decides which row is returned when
        // several share the same content id and type.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE content_id = ? AND content_type = ? LIMIT 1", 2);
        statement.bindLong(1, contentId);
        if (contentType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contentType);
        }
        // Tying the read to a cancellation signal lets a cancelled coroutine abort the running
        // query.
        final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read without a transaction, since it only selects.
        return CoroutinesRoom.execute(database, false, __cancellationSignal, new Callable<HistoryEntity>() {
            @Override
            public HistoryEntity call() {
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "position_ms");
                    final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_ms");
                    final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_at");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
                    final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
                    final int _cursorIndexOfEpisodeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_num");
                    final HistoryEntity _result;
                    // moveToFirst returns false on an empty result, so an unmatched id or type, or
                    // a null type, resolves the coroutine to null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpContentId;
                        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                        final String _tmpContentType;
                        if (_cursor.isNull(_cursorIndexOfContentType)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final long _tmpPositionMs;
                        _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
                        final long _tmpDurationMs;
                        _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
                        final long _tmpWatchedAt;
                        _tmpWatchedAt = _cursor.getLong(_cursorIndexOfWatchedAt);
                        final Integer _tmpSeriesId;
                        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                            _tmpSeriesId = null;
                        } else {
                            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        }
                        final Integer _tmpSeasonNumber;
                        if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
                            _tmpSeasonNumber = null;
                        } else {
                            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                        }
                        final Integer _tmpEpisodeNum;
                        if (_cursor.isNull(_cursorIndexOfEpisodeNum)) {
                            _tmpEpisodeNum = null;
                        } else {
                            _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                        }
                        _result = new HistoryEntity(_tmpId, _tmpContentId, _tmpContentType, _tmpName, _tmpIcon, _tmpPositionMs, _tmpDurationMs, _tmpWatchedAt, _tmpSeriesId, _tmpSeasonNumber, _tmpEpisodeNum);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query serves a single call, so it is released right after its cursor
                    // closes. In contrast, observeHistory keeps its query alive across emissions.
                    statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteOlderThan(final long watchedAt, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
                // The cutoff is compared directly against stored watched_at values, so it must use
                // the same time unit and origin that callers wrote into that column.
                _stmt.bindLong(1, watchedAt);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteOlderThanStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePosition(final int contentId, final String contentType, final long positionMs, final long watchedAt,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
                // The bind order follows the placeholders: position_ms, watched_at, then the
                // content id and type used in the WHERE clause. Duration, name, icon and the
                // series fields are left as they are.
                _stmt.bindLong(1, positionMs);
                _stmt.bindLong(2, watchedAt);
                _stmt.bindLong(3, contentId);
                if (contentType == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, contentType);
                }
                try {
                    database.beginTransaction();
                    try {
                        // The number of changed rows is not returned, so callers cannot tell an
                        // update that matched nothing from one that changed a row.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateProgressStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because each mapped column is a primitive, String or Integer that Room
     * binds and reads on its own, so no type converter class is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
