/*
 * Refreshes programme guide data in the background. Old EPG entries are deleted first, then up to
 * 500 channels from the DAO are refreshed one by one by their EPG channel id, and the count of
 * successful refreshes is logged.
 */
package com.sydavel.app.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ApiResult
import app.log.Logger
import app.repository.EpgRepository
import com.sydavel.app.data.database.dao.ChannelDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class EpgSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val epgRepository: EpgRepository,
    private val channelDao: ChannelDao
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Logger.forest.info("EpgSyncWorker: iniciando sincronização EPG")
            epgRepository.deleteOldEpg()

            val channels = channelDao.getChannels(limit = 500)
            var synced = 0
            channels.forEach { channel ->
                val epgId = channel.epgChannelId
                // Channels with a null or empty EPG id are skipped and not counted.
                if (!epgId.isNullOrEmpty()) {
                    val result = epgRepository.refreshEpg(
                        channelId = epgId,
                        streamId = channel.streamId
                    )
                    // A non-success result only lowers the count and does not fail the job, so
                    // success is returned even if no channel synced.
                    if (result is ApiResult.Success) synced++
                }
            }

            Logger.forest.info("EpgSyncWorker: EPG sincronizado para $synced canais")
            Result.success()
        } catch (e: Exception) {
            Logger.forest.error(e, "EpgSyncWorker: erro na sincronização")
            Result.retry()
        }
    }

    companion object
}
