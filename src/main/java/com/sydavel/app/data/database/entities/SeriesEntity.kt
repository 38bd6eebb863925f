package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Optional fields default to null and rating5based to 0.0, and cachedAt takes the current time in
 * milliseconds when the object is created.
 */
@Entity(tableName = "series")
data class SeriesEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val seriesId: Int,
    val name: String,
    val cover: String? = null,
    val categoryId: String,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: String? = null,
    val rating5based: Double = 0.0,
    val youtubeTrailer: String? = null,
    val episodeRunTime: String? = null,
    val backdropPath: String? = null,
    val cachedAt: Long = System.currentTimeMillis()
)
