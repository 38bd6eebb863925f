/*
 * Keeps playback history through HistoryDao. saveProgress first looks up the row for a contentId
 * and contentType pair, then either updates its position or inserts the whole item. Reads turn
 * each entity into a HistoryItem with a computed percentage, and deleteOlderThan turns a day count
 * into a millisecond cutoff.
 */
package app.repository

import com.sydavel.app.data.database.dao.HistoryDao
import com.sydavel.app.data.database.entities.HistoryEntity
import com.sydavel.app.domain.models.HistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HistoryRepository(
    private val historyDao: HistoryDao
) {

    fun observeRecent(limit: Int): Flow<List<HistoryItem>> =
        historyDao.observeHistory(limit).map { list -> list.map { it.toHistoryItem() } }

    suspend fun saveProgress(item: HistoryItem) {
        // Upsert: atualiza posição existente ou insere novo
        val existing = historyDao.getHistory(item.contentId, item.contentType)
        // An existing row gets only the new positionMs and the current clock time; the item's
        // name, icon, durationMs and watchedAt are not written here.
        if (existing != null) {
            historyDao.updatePosition(
                item.contentId,
                item.contentType,
                item.positionMs,
                System.currentTimeMillis()
            )
        } else {
            historyDao.upsert(item.toHistoryEntity())
        }
    }

    suspend fun deleteAll() {
        historyDao.deleteAll()
    }

    suspend fun deleteByContent(contentId: Int, contentType: String) {
        historyDao.delete(contentId, contentType)
    }

    suspend fun deleteOlderThan(days: Int) {
        // days * 86400 is Int arithmetic and only the final multiply by 1000L is Long; e.g. days =
        // 7 gives 604,800,000 ms before now.
        val cutoff = System.currentTimeMillis() - days * 86400 * 1000L
        historyDao.deleteOlderThan(cutoff)
    }


    // MAPPERS

    private fun HistoryEntity.toHistoryItem() = HistoryItem(
        id = id,
        contentId = contentId,
        contentType = contentType,
        name = name,
        icon = icon,
        positionMs = positionMs,
        durationMs = durationMs,
        watchedAt = watchedAt,
        progress = if (durationMs > 0) (positionMs * 100 / durationMs).toInt() else 0
    )

    /**
     * Progress is not stored; it is rebuilt on read as positionMs * 100 / durationMs, truncated,
     * e.g. 30000 of 120000 ms gives 25, and any duration of zero or less gives 0.
     */
    private fun HistoryItem.toHistoryEntity() = HistoryEntity(
        id = id,
        contentId = contentId,
        contentType = contentType,
        name = name,
        icon = icon,
        positionMs = positionMs,
        durationMs = durationMs,
        watchedAt = watchedAt
    )
}
