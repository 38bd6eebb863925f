/*
 * Stores and observes saved favourites through DaoSupport. Writes go through one INSERT OR REPLACE
 * adapter or one of two shared delete statements. Both observe methods re-query on every change to
 * favorites, so a save or delete updates the list and the per-item flag without another call.
 */
package app.data.movies;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydavel.app.data.database.dao.FavoriteDao;
import com.sydavel.app.data.database.entities.FavoriteEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import static app.data.movies.DaoSupport.readLong;
import static app.data.movies.DaoSupport.readText;

/**
 * Room DAO over the `favorites` table, unique on (content_id, content_type): saving the same
 * content again replaces its row.
 */
@SuppressWarnings("unchecked")
public final class FavoriteDaoImpl implements FavoriteDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;
   private final SharedSQLiteStatement __preparedStmtOfDelete;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public FavoriteDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
         @Override
         protected String createQuery() {
            // nullif maps id 0 to NULL so a new row gets its id from SQLite; OR REPLACE then drops
            // any existing row the new one conflicts with.
            return "INSERT OR REPLACE INTO `favorites` (`id`,`content_id`,`content_type`,`name`,`icon`,`category_id`,`added_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, FavoriteEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getContentId());
            statement.bindString(3, entity.getContentType());
            statement.bindString(4, entity.getName());
            // icon and category_id may be null, so they go through bindText; the other text
            // columns must be present.
            DaoSupport.bindText(statement, 5, entity.getIcon());
            DaoSupport.bindText(statement, 6, entity.getCategoryId());
            statement.bindLong(7, entity.getAddedAt());
         }
      };
      this.__preparedStmtOfDelete = DaoSupport.statement(__db, "DELETE FROM favorites WHERE content_id = ? AND content_type = ?");
      this.__preparedStmtOfDeleteAll = DaoSupport.statement(__db, "DELETE FROM favorites");
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * content_id is read as long and narrowed to int to match the entity.
    */
   private static FavoriteEntity readFavorite(Cursor c) {
      return new FavoriteEntity(
         readLong(c, "id"),
         (int) readLong(c, "content_id"),
         readText(c, "content_type"),
         readText(c, "name"),
         readText(c, "icon"),
         readText(c, "category_id"),
         readLong(c, "added_at")
      );
   }

   @Override
   public Flow<List<FavoriteEntity>> observeFavorites() {
      // Newest first; the list is read again after each write to favorites.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites ORDER BY added_at DESC", 0);
      return DaoSupport.observe(__db, new String[]{"favorites"}, _statement, false, FavoriteDaoImpl::readFavorite);
   }

   @Override
   public Flow<Boolean> observeIsFavorite(int contentId, String type) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM favorites WHERE content_id = ? AND content_type = ?)", 2);
      _statement.bindLong(1, contentId);
      _statement.bindString(2, type);
      // EXISTS yields exactly one row holding 0 or 1, so single mode reads column 0 and never
      // meets an empty result.
      return DaoSupport.observe(__db, new String[]{"favorites"}, _statement, true, c -> c.getInt(0) != 0);
   }

   @Override
   public Object upsert(FavoriteEntity favorite, Continuation<? super Unit> $completion) {
      // A one-element list reuses the transactional insert.
      return DaoSupport.insert(__db, __insertionAdapterOfFavoriteEntity, Collections.singletonList(favorite), $completion);
   }

   @Override
   public Object delete(int contentId, String type, Continuation<? super Unit> $completion) {
      // Argument order matches the placeholders, content_id first and then content_type; the
      // Integer id binds as a long.
      return DaoSupport.execute(__db, __preparedStmtOfDelete, $completion, contentId, type);
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      // No arguments, because the statement has no placeholders; it empties the table.
      return DaoSupport.execute(__db, __preparedStmtOfDeleteAll, $completion);
   }
}
