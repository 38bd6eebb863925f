/*
 * Room access to programme guide rows: per-channel reads of unfinished programmes, bulk inserts
 * that replace conflicting rows, and deletes by channel or end time.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sydavel.app.data.database.entities.EpgEntity

@Dao
interface EpgDao {

    // programas do canal que ainda não terminaram
    @Query("""
        SELECT * FROM epg 
        WHERE channelId = :channelId AND stopAt > :since 
        ORDER BY startAt ASC
    """)
    /**
     * With since = 1000, a programme stopping at 1000 is left out and one stopping at 1001 is
     * kept.
     */
    suspend fun getProgrammes(channelId: String, since: Long): List<EpgEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(epgList: List<EpgEntity>)

    @Query("DELETE FROM epg WHERE channelId = :channelId")
    suspend fun deleteByChannel(channelId: String)

    @Query("DELETE FROM epg WHERE stopAt <= :expiryTime")
    suspend fun deleteExpired(expiryTime: Long)
}
