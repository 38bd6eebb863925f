/*
 * Room queries over the channels table: paged listing by category, bulk replace-on-conflict
 * inserts, expiry and full deletes, a count and name search.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sydavel.app.data.database.entities.ChannelEntity
import androidx.paging.PagingSource
import app.data.movies.ChannelWithProgram

@Dao
interface ChannelDao {

    @Query("""
        SELECT * FROM channels
        WHERE categoryId = :categoryId
        AND (epgExpiresAt > :now OR epgExpiresAt IS NULL)
        ORDER BY num ASC, name ASC
    """)
    fun getChannelsByCategory(categoryId: String, currentTimestamp: Long): PagingSource<Int, ChannelWithProgram>

    @Query("SELECT * FROM channels LIMIT :limit")
    suspend fun getChannels(limit: Int): List<ChannelEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(channels: List<ChannelEntity>)

    /**
     * Rows with a null epgExpiresAt are never removed here, since a comparison with NULL is not
     * true.
     */
    @Query("DELETE FROM channels WHERE epgExpiresAt <= :expiryTime")
    suspend fun deleteExpired(expiryTime: Long)

    @Query("DELETE FROM channels")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM channels")
    suspend fun getChannelCount(): Int

    /**
     * Matches the query as a substring of name, case-insensitively for ASCII in SQLite, and % or _
     * in the query act as wildcards. Page 3 at 20 per page is limit 20, offset 40.
     */
    @Query("""
        SELECT * FROM channels 
        WHERE name LIKE '%' || :query || '%' 
        LIMIT :limit OFFSET :offset
    """)
    suspend fun searchChannels(query: String, limit: Int, offset: Int): List<ChannelEntity>
}
