/*
 * Exposes stored downloads as a live stream of domain models and deletes them by id, passing both
 * operations straight to the DAO. Each list the DAO emits is converted row by row through the
 * private mapper.
 */
package app.repository

import com.sydavel.app.data.database.dao.DownloadDao
import com.sydavel.app.data.database.entities.DownloadEntity
import com.sydavel.app.domain.models.Download
import com.sydavel.app.domain.models.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DownloadRepository(
    private val downloadDao: DownloadDao
) {
    fun observeDownloads(): Flow<List<Download>> =
        downloadDao.observeDownloads().map { list -> list.map { it.toDownload() } }

    suspend fun deleteDownload(id: Long) {
        downloadDao.deleteById(id)
    }

    /**
     * The stored status is uppercased before valueOf, so "completed" becomes COMPLETED; a string
     * matching no enum constant throws IllegalArgumentException, which reaches whoever collects
     * the flow.
     */
    private fun DownloadEntity.toDownload(): Download = Download(
        id = id,
        contentId = contentId,
        contentType = contentType,
        name = name,
        icon = icon,
        streamUrl = streamUrl,
        localPath = localPath,
        fileSize = fileSize,
        downloadedBytes = downloadedBytes,
        status = DownloadStatus.valueOf(status.uppercase()),
        createdAt = createdAt,
        containerExtension = containerExtension
    )
}
