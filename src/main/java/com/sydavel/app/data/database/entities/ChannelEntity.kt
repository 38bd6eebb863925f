/*
 * Room table row for one channel, with its stream, category, archive settings and cache time.
 */
package com.sydavel.app.data.database.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id when it is 0, so streamId may repeat across rows; streamType defaults to live in
 * both Kotlin and the schema.
 */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val streamId: Int,
    val name: String,
    val streamIcon: String? = null,
    val epgChannelId: String? = null,
    val categoryId: String,
    val tvArchive: Int = 0,
    val tvArchiveDuration: Int = 0,
    @NonNull @ColumnInfo(defaultValue = "live")
    val streamType: String = "live",
    val added: String? = null,
    val cachedAt: Long = System.currentTimeMillis()
)
