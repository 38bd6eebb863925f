/*
 * Describes one stored download: the content it came from, its stream URL and optional local path,
 * how many bytes of fileSize have arrived, its DownloadStatus and creation time.
 */
package com.sydavel.app.domain.models

data class Download(
    val id:                 Long,
    val contentId:          Int,
    val contentType:        String,
    val name:               String,
    val icon:               String?,
    val streamUrl:          String,
    val localPath:          String?,
    val fileSize:           Long,
    val downloadedBytes:    Long,
    val status:             DownloadStatus,
    val createdAt:          Long,
    val containerExtension: String
)

/** Stored in lower case ('doing', 'pause', 'fail', 'completed'). */
enum class DownloadStatus { DOING, PAUSE, FAIL, COMPLETED }
