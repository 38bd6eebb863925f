/*
 * Room table row for one series episode: its season, number, container, metadata and watched flag.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id, so episodeId may repeat; the mkv default exists only in Kotlin, not in the
 * schema.
 */
@Entity(tableName = "episodes")
data class EpisodeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val episodeId: String,
    val seriesId: Int,
    val seasonNumber: Int,
    val episodeNum: Int,
    val title: String,
    val containerExtension: String = "mkv",
    val plot: String? = null,
    val duration: String? = null,
    val movieImage: String? = null,
    val releaseDate: String? = null,
    val rating: Double? = null,
    val added: String? = null,
    val isWatched: Boolean = false,
    val cachedAt: Long = System.currentTimeMillis()
)
