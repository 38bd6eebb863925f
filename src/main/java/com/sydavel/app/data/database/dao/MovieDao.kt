/*
 * Room queries for the movies table: category paging, single and top-N lookups, bulk and single
 * writes, expiry pruning and name search.
 */
package com.sydavel.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.sydavel.app.data.database.entities.MovieEntity
import androidx.paging.PagingSource

@Dao
interface MovieDao {

    /**
     * Newest additions come first, and movies with the same added value are ordered by name.
     */
    @Query("""
        SELECT * FROM movies
        WHERE categoryId = :categoryId
        ORDER BY added DESC, name ASC
    """)
    fun getMoviesByCategory(categoryId: String): PagingSource<Int, MovieEntity>

    @Query("SELECT * FROM movies WHERE streamId = :streamId")
    suspend fun getMovie(streamId: Int): MovieEntity?

    @Query("SELECT * FROM movies ORDER BY rating DESC, added DESC LIMIT :limit")
    suspend fun getPopular(limit: Int): List<MovieEntity>

    @Query("SELECT * FROM movies ORDER BY added DESC LIMIT :limit")
    suspend fun getLatest(limit: Int): List<MovieEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(movies: List<MovieEntity>)

    @Upsert
    suspend fun upsert(movie: MovieEntity)

    @Query("DELETE FROM movies")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM movies")
    suspend fun getCount(): Int

    /**
     * Inclusive of expiryTime; rows whose expiresAt is null are kept.
     */
    @Query("DELETE FROM movies WHERE expiresAt <= :expiryTime")
    suspend fun deleteExpired(expiryTime: Long)

    @Query("""
        SELECT * FROM movies 
        WHERE name LIKE '%' || :query || '%' 
        LIMIT :limit OFFSET :offset
    """)
    suspend fun searchMovies(query: String, limit: Int, offset: Int): List<MovieEntity>
}
