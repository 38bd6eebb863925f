/*
 * Reads and writes EPG programme rows through DaoSupport. Inserts go through one adapter that
 * binds all thirteen columns, and readEpg maps every column back on reads. The two deletes clear
 * either one channel's programmes or those already finished. getProgrammes and deleteExpired split
 * rows at the same stop_timestamp boundary, from opposite sides.
 */
package app.data.movies;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydavel.app.data.database.dao.EpgDao;
import com.sydavel.app.data.database.entities.EpgEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import static app.data.movies.DaoSupport.readLong;
import static app.data.movies.DaoSupport.readText;

/**
 * Room DAO over the `epg` table. Start and stop are epoch seconds, as the Xtream short EPG sends
 * them.
 */
public final class EpgDaoImpl implements EpgDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<EpgEntity> __insertionAdapterOfEpgEntity;
   private final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;
   private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

   public EpgDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfEpgEntity = new EntityInsertionAdapter<EpgEntity>(__db) {
         @Override
         protected String createQuery() {
            // nullif turns an id of 0 into NULL so SQLite assigns a new row id; a non-zero id
            // replaces the row holding that id.
            return "INSERT OR REPLACE INTO `epg` (`id`,`epg_id`,`channel_id`,`title`,`description`,`start`,`end`,`start_timestamp`,`stop_timestamp`,`lang`,`now_playing`,`has_archive`,`cached_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, EpgEntity entity) {
            statement.bindLong(1, entity.getId());
            // The text columns here are bound with bindString, which takes no null, so the entity
            // must carry text for each of them.
            statement.bindString(2, entity.getEpgId());
            statement.bindString(3, entity.getChannelId());
            statement.bindString(4, entity.getTitle());
            statement.bindString(5, entity.getDescription());
            statement.bindString(6, entity.getStart());
            statement.bindString(7, entity.getEnd());
            statement.bindLong(8, entity.getStartTimestamp());
            statement.bindLong(9, entity.getStopTimestamp());
            statement.bindString(10, entity.getLang());
            statement.bindLong(11, entity.getNowPlaying());
            statement.bindLong(12, entity.getHasArchive());
            statement.bindLong(13, entity.getCachedAt());
         }
      };
      this.__preparedStmtOfDeleteByChannel = DaoSupport.statement(__db, "DELETE FROM epg WHERE channel_id = ?");
      this.__preparedStmtOfDeleteExpired = DaoSupport.statement(__db, "DELETE FROM epg WHERE stop_timestamp <= ?");
   }

   /**
    * Returns an empty list: every column is plain text or integer, so no type converters are
    * involved.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Arguments follow the constructor order; now_playing and has_archive are read as long and
    * narrowed to int.
    */
   private static EpgEntity readEpg(Cursor c) {
      return new EpgEntity(
         readLong(c, "id"),
         readText(c, "epg_id"),
         readText(c, "channel_id"),
         readText(c, "title"),
         readText(c, "description"),
         readText(c, "start"),
         readText(c, "end"),
         readLong(c, "start_timestamp"),
         readLong(c, "stop_timestamp"),
         readText(c, "lang"),
         (int) readLong(c, "now_playing"),
         (int) readLong(c, "has_archive"),
         readLong(c, "cached_at")
      );
   }

   @Override
   public Object getProgrammes(String channelId, long since, Continuation<? super List<EpgEntity>> $completion) {
      // Keeps programmes that end strictly after since, earliest start first: with since 1000, a
      // programme stopping at 1000 is left out and one stopping at 1001 is returned.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg WHERE channel_id = ? AND stop_timestamp > ? ORDER BY start_timestamp ASC", 2);
      _statement.bindString(1, channelId);
      _statement.bindLong(2, since);
      return DaoSupport.query(__db, _statement, false, EpgDaoImpl::readEpg, $completion);
   }

   @Override
   public Object insertAll(List<EpgEntity> epgList, Continuation<? super Unit> $completion) {
      return DaoSupport.insert(__db, __insertionAdapterOfEpgEntity, epgList, $completion);
   }

   @Override
   public Object deleteByChannel(String channelId, Continuation<? super Unit> $completion) {
      // Removes every programme row of the given channel in one statement.
      return DaoSupport.execute(__db, __preparedStmtOfDeleteByChannel, $completion, channelId);
   }

   @Override
   public Object deleteExpired(long expiryTime, Continuation<? super Unit> $completion) {
      // Removes exactly the rows getProgrammes would skip for the same value: for expiryTime 1000,
      // a row with stop_timestamp 1000 is deleted.
      return DaoSupport.execute(__db, __preparedStmtOfDeleteExpired, $completion, expiryTime);
   }
}
