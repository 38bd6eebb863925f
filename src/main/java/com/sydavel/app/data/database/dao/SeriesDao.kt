/*
 * Room access to series and their episodes. Series rows are paged by category, looked up, written,
 * pruned by category or expiry and carry watch progress. Episodes are listed, observed per season,
 * counted per season and swapped wholesale through replaceEpisodes. deleteStale spares series that
 * downloads rows with status doing, fail or pause still reference.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.data.database.entities.SeriesEntity
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

@Dao
interface SeriesDao {

    @Query("""
        SELECT * FROM series
        WHERE categoryId = :categoryId
        ORDER BY name ASC
    """)
    fun getSeriesByCategory(categoryId: String): PagingSource<Int, SeriesEntity>

    @Query("SELECT * FROM series WHERE seriesId = :seriesId")
    suspend fun getSeries(seriesId: Int): SeriesEntity?

    @Query("SELECT * FROM episodes WHERE episodeId = :episodeId")
    suspend fun getEpisode(episodeId: String): EpisodeEntity?

    @Query("SELECT * FROM episodes WHERE seriesId = :seriesId AND season = :season AND episodeNum = :episodeNum")
    suspend fun getEpisode(seriesId: Int, season: Int, episodeNum: Int): EpisodeEntity?

    /** The series stored last come first; a series' row is stored anew each time it syncs. */
    @Query("SELECT * FROM series ORDER BY id DESC LIMIT :limit")
    suspend fun getLatest(limit: Int): List<SeriesEntity>

    /**
     * REPLACE deletes the conflicting row and inserts the new one; upsert below updates an
     * existing row instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(series: List<SeriesEntity>)

    @Upsert
    suspend fun upsert(series: SeriesEntity)

    @Query("DELETE FROM series")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM series")
    suspend fun getCount(): Int

    @Query("DELETE FROM series WHERE categoryId = :categoryId")
    suspend fun deleteByCategory(categoryId: String)

    /**
     * Inclusive of expiryTime and ignores downloads, unlike deleteStale.
     */
    @Query("DELETE FROM series WHERE expiresAt <= :expiryTime")
    suspend fun deleteExpired(expiryTime: Long)

    // episodios da serie
    @Query("SELECT * FROM episodes WHERE seriesId = :seriesId ORDER BY season, episodeNum")
    suspend fun getEpisodes(seriesId: Int): List<EpisodeEntity>

    /**
     * Re-emits the season's episodes in episode order whenever the episodes table changes.
     */
    @Query("SELECT * FROM episodes WHERE seriesId = :seriesId AND season = :season ORDER BY episodeNum")
    fun observeEpisodes(seriesId: Int, season: Int): Flow<List<EpisodeEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEpisodes(episodes: List<EpisodeEntity>)

    @Query("DELETE FROM episodes WHERE seriesId = :seriesId")
    suspend fun deleteEpisodes(seriesId: Int)

    // remove series expiradas que nao estao na fila de download
    @Query("DELETE FROM series WHERE expiresAt <= :expiryTime AND seriesId NOT IN (SELECT DISTINCT seriesId FROM downloads WHERE status IN ('doing', 'fail', 'pause'))")
    suspend fun deleteStale(expiryTime: Long)

    /**
     * Stores the season and episode number reached; a seriesId with no row leaves the table
     * unchanged.
     */
    @Query("""
        UPDATE series 
        SET watchedSeason = :season, watchedProgress = :currentEpNum 
        WHERE seriesId = :seriesId
    """)
    suspend fun updateProgress(seriesId: Int, season: Int, currentEpNum: Int)

    @Query("""
        SELECT * FROM series 
        WHERE name LIKE '%' || :query || '%' 
        LIMIT :limit OFFSET :offset
    """)
    suspend fun searchSeries(query: String, limit: Int, offset: Int): List<SeriesEntity>

    /**
     * Maps each season number to its episode count: 10 episodes in season 1 and 8 in season 2 give
     * {1=10, 2=8}. Seasons with no episodes are absent, and an unknown series gives an empty map.
     */
    @MapInfo(keyColumn = "season", valueColumn = "count")
    @Query("SELECT season, COUNT(*) AS count FROM episodes WHERE seriesId = :seriesId GROUP BY season")
    suspend fun getSeasonCount(seriesId: Int): Map<Int, Int>

    /**
     * Runs both statements in one transaction, so readers never see a series without episodes
     * mid-swap and a failed insert rolls the delete back. An empty list leaves the series with no
     * episodes.
     */
    @Transaction
    suspend fun replaceEpisodes(seriesId: Int, episodes: List<EpisodeEntity>) {
        deleteEpisodes(seriesId)
        insertEpisodes(episodes)
    }
}
