/*
 * Gathers the Room plumbing that the DAOs in this package call: column binding and reading
 * helpers, RowReader lambdas that turn the cursor's current row into a value, and wrappers that
 * run work through CoroutinesRoom. query and observe walk the cursor the same way but differ in
 * when the RoomSQLiteQuery is released: query releases it after one run, while observe keeps it
 * for every re-run. execute and insert each open their own transaction inside the write callable.
 */
package app.data.movies;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The steps the Room DAO implementations written after ChannelDaoImpl share: binding and reading
 * nullable text, running a query on a cursor, and running a shared statement or an insert in a
 * transaction.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaoSupport {
   private DaoSupport() {
   }

   /** Maps the cursor's current row. */
   public interface RowReader<T> {
      T read(Cursor cursor);
   }

   // Chooses bindNull for a null value, since bindString takes no null.
   public static void bindText(SupportSQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindString(index, value);
      }
   }

   // Throws when the column is missing from the result, and maps SQL NULL to null instead of a
   // string.
   public static String readText(Cursor cursor, String column) {
      int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
      return cursor.isNull(index) ? null : cursor.getString(index);
   }

   public static long readLong(Cursor cursor, String column) {
      return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
   }

   // Expects the cursor before its first row, as a fresh query leaves it, so moveToNext visits
   // each row once; the list is presized to the row count.
   public static <T> List<T> readRows(Cursor cursor, RowReader<T> reader) {
      List<T> _result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
         _result.add(reader.read(cursor));
      }
      return _result;
   }

   /** Runs the query; a list of every row, or with single the first row (null when none). */
   public static Object query(final RoomDatabase db, final RoomSQLiteQuery statement, final boolean single,
                              final RowReader<?> reader, Continuation $completion) {
      // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
      // cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Object>() {
         @Override
         public Object call() {
            Cursor _cursor = DBUtil.query(db, statement, false, null);
            try {
               if (!single) {
                  return readRows(_cursor, reader);
               }
               // With single the reader sees only the first row; an empty result gives null.
               return _cursor.moveToFirst() ? reader.read(_cursor) : null;
            } finally {
               _cursor.close();
               // The query object goes back to Room's pool here, so callers must not touch it
               // after the call.
               statement.release();
            }
         }
      }, $completion);
   }

   /** The same reading as query, emitted again whenever one of the tables changes. */
   public static Flow observe(final RoomDatabase db, String[] tables, final RoomSQLiteQuery statement,
                              final boolean single, final RowReader<?> reader) {
      // Room runs this callable again whenever one of the tables is invalidated, so the statement
      // stays bound between runs and is released only in finalize, once the callable itself is
      // collected.
      return CoroutinesRoom.createFlow(db, false, tables, new Callable<Object>() {
         @Override
         public Object call() {
            Cursor _cursor = DBUtil.query(db, statement, false, null);
            try {
               if (!single) {
                  return readRows(_cursor, reader);
               }
               return _cursor.moveToFirst() ? reader.read(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            statement.release();
         }
      });
   }

   /** Binds the arguments in order (Long or String) and runs the shared statement in a transaction. */
   public static Object execute(final RoomDatabase db, final SharedSQLiteStatement shared, Continuation $completion,
                                final Object... arguments) {
      // Arguments bind to placeholders 1, 2, … in the order given: (42, "movie") becomes
      // bindLong(1, 42) and bindString(2, "movie"). Any argument that is not a String must be a
      // Number.
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = shared.acquire();
            for (int i = 0; i < arguments.length; i++) {
               if (arguments[i] instanceof String) {
                  _stmt.bindString(i + 1, (String) arguments[i]);
               } else {
                  _stmt.bindLong(i + 1, ((Number) arguments[i]).longValue());
               }
            }
            try {
               // Without setTransactionSuccessful, endTransaction rolls the change back, so a
               // failing update leaves the table as it was.
               db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  db.endTransaction();
               }
            } finally {
               // Returned to the shared statement after the transaction ends, whether the update
               // succeeded or threw.
               shared.release(_stmt);
            }
         }
      }, $completion);
   }

   /** Inserts the whole list in one transaction. */
   public static <T> Object insert(final RoomDatabase db, final EntityInsertionAdapter<T> adapter, final List<T> items,
                                   Continuation $completion) {
      return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            db.beginTransaction();
            try {
               // One transaction covers the whole list: if any row fails, none of the list is
               // kept.
               adapter.insert(items);
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
            }
         }
      }, $completion);
   }

   /** A shared statement with the given SQL. */
   public static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
      // SharedSQLiteStatement compiles the SQL once and hands the same statement to each acquire,
      // so repeated execute calls reuse it.
      return new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            return sql;
         }
      };
   }
}
