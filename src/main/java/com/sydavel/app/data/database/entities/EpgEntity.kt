/*
 * Room table of guide entries, each linked to a channel by channelId and timed both as strings and
 * as numeric timestamps.
 */
package com.sydavel.app.data.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * These indexes let lookups by channel, or by start or stop time, avoid full table scans.
 */
@Entity(
    tableName = "epg",
    indices = [
        Index("channelId"),
        Index("startTimestamp"),
        Index("stopTimestamp")
    ]
)
/**
 * Schema defaults give description and lang an empty string and both Int flags 0.
 */
data class EpgEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val epgId: String,
    val channelId: String,
    val title: String,
    @ColumnInfo(defaultValue = "")
    val description: String = "",
    val start: String,
    val end: String,
    val startTimestamp: Long,
    val stopTimestamp: Long,
    @ColumnInfo(defaultValue = "")
    val lang: String = "",
    @NonNull @ColumnInfo(defaultValue = "0")
    val nowPlaying: Int = 0,
    @NonNull @ColumnInfo(defaultValue = "0")
    val hasArchive: Int = 0,
    val cachedAt: Long = System.currentTimeMillis()
)
