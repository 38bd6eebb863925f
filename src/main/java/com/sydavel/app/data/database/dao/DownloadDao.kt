/*
 * Reads, watches and deletes rows of the downloads table; observeDownloads emits a fresh
 * newest-first list whenever the table changes.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.sydavel.app.data.database.entities.DownloadEntity

@Dao
interface DownloadDao {

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM downloads WHERE id = :id")
    suspend fun getDownload(id: Long): DownloadEntity?

    // fluxo reativo com a lista de downloads
    @Query("SELECT * FROM downloads ORDER BY createdAt DESC")
    fun observeDownloads(): Flow<List<DownloadEntity>>

    @Query("DELETE FROM downloads WHERE id = :id")
    suspend fun deleteById(id: Long)
}
