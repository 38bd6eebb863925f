/*
 * Defines the Room table "history", with one row per watched item holding its playback position
 * and total length in milliseconds.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and watchedAt defaults to when the object is
 * created.
 */
@Entity(tableName = "history")
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val contentId: Int,
    val contentType: String,
    val name: String,
    val icon: String? = null,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val watchedAt: Long = System.currentTimeMillis(),
    // For episodes
    val seriesId: Int? = null,
    val seasonNumber: Int? = null,
    val episodeNum: Int? = null
)
