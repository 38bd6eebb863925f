/*
 * Stores watch history per content id and type: a newest-first feed, single lookups,
 * replace-on-conflict upserts, position updates and age-based pruning.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.sydavel.app.data.database.entities.HistoryEntity

@Dao
interface HistoryDao {

    // ultimos assistidos em ordem decrescente para observacao reativa da ui
    @Query("SELECT * FROM history ORDER BY watchedAt DESC LIMIT :limit")
    fun observeHistory(limit: Int): Flow<List<HistoryEntity>>

    /**
     * Null when nothing was watched for this id and type.
     */
    @Query("SELECT * FROM history WHERE contentId = :contentId AND type = :type LIMIT 1")
    suspend fun getHistory(contentId: Int, type: String): HistoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(history: HistoryEntity)

    @Query("DELETE FROM history WHERE contentId = :contentId AND type = :type")
    suspend fun delete(contentId: Int, type: String)

    @Query("DELETE FROM history")
    suspend fun deleteAll()

    /**
     * Changes nothing when no row matches, so a first position has to be written with upsert.
     */
    @Query("UPDATE history SET positionMs = :positionMs, watchedAt = :watchedAt WHERE contentId = :contentId AND type = :type")
    suspend fun updatePosition(contentId: Int, type: String, positionMs: Long, watchedAt: Long)

    /**
     * Inclusive: a row watched exactly at beforeTime is deleted too.
     */
    @Query("DELETE FROM history WHERE watchedAt <= :beforeTime")
    suspend fun deleteOlderThan(beforeTime: Long)
}
