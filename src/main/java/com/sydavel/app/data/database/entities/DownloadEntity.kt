/*
 * Room table row recording one download, with its source URL, local path, byte progress and
 * status.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Callers must supply id, because Room does not generate it here.
 */
@Entity(tableName = "downloads")
data class DownloadEntity(@PrimaryKey val id: Long, val contentId: Int, val contentType: String, val name: String, val icon: String?, val streamUrl: String, val localPath: String?, val fileSize: Long, val downloadedBytes: Long, val status: String, val workerId: String?, val createdAt: Long, val completedAt: Long?, val containerExtension: String)
