/*
 * Defines the Room table "movies", where each row caches one movie's stream details and
 * descriptive metadata, and cachedAt records when the row object was built.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movies")
data class MovieEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val streamId: Int,
    val name: String,
    val streamIcon: String? = null,
    val categoryId: String,
    val containerExtension: String = "mkv",
    val rating: String? = null,
    val rating5based: Double = 0.0,
    val added: String? = null,
    val plot: String? = null,
    val director: String? = null,
    val actors: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val duration: String? = null,
    val coverBig: String? = null,
    val tmdbId: String? = null,
    val youtubeTrailer: String? = null,
    val backdropPath: String? = null,
    val cachedAt: Long = System.currentTimeMillis()
)
