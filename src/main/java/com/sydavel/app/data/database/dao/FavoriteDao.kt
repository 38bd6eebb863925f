/*
 * Room access to favourites keyed by content id plus type string, with reactive lists and
 * membership checks for the UI.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.sydavel.app.data.database.entities.FavoriteEntity

@Dao
interface FavoriteDao {

    // sequencia utilizada para lista de favoritos
    @Query("SELECT * FROM favorites ORDER BY addedAt DESC")
    fun observeFavorites(): Flow<List<FavoriteEntity>>

    /**
     * Emits true or false, and emits again whenever the favorites table changes, so a toggle
     * reflects inserts and deletes.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE contentId = :contentId AND type = :type)")
    fun observeIsFavorite(contentId: Int, type: String): Flow<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(favorite: FavoriteEntity)

    /**
     * Removes every row with this id and type; no match is a no-op.
     */
    @Query("DELETE FROM favorites WHERE contentId = :contentId AND type = :type")
    suspend fun delete(contentId: Int, type: String)

    @Query("DELETE FROM favorites")
    suspend fun deleteAll()
}
