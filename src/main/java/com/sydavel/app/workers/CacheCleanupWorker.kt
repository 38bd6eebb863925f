/*
 * Runs as a background WorkManager job that purges stale data from the channel, movie, EPG and
 * history repositories in turn, logging the start and the finish. Any exception stops the
 * remaining deletions and asks WorkManager to retry the whole job.
 */
package com.sydavel.app.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.log.Logger
import app.repository.ChannelRepository
import app.repository.EpgRepository
import app.repository.HistoryRepository
import app.repository.MovieRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class CacheCleanupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val epgRepository: EpgRepository,
    private val historyRepository: HistoryRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Logger.forest.info("CacheCleanupWorker: iniciando limpeza de cache")

            // The order matters on partial failure: a throw here skips the movie, EPG and history
            // deletions until the retry.
            channelRepository.deleteChannelsOlderThan()
            movieRepository.deleteOldMovies()
            epgRepository.deleteOldEpg()
            historyRepository.deleteOlderThan(30)

            Logger.forest.info("CacheCleanupWorker: limpeza concluída")
            Result.success()
        } catch (e: Exception) {
            Logger.forest.error(e, "CacheCleanupWorker: erro na limpeza")
            // A retry reruns every step, including deletions that already succeeded.
            Result.retry()
        }
    }

    companion object
}
