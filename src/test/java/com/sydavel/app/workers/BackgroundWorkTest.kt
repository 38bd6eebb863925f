/*
 * Checks the app's background work. Starting the app enqueues the programme guide sync and the
 * cache clean-up as unique periodic work. Each worker, run once through WorkManager, is then
 * checked for its effect on the database. runOnce enqueues a one-time request for the worker
 * class, waits until its state is finished, and returns the final WorkInfo so a test can assert
 * SUCCEEDED.
 */
package com.sydavel.app.workers

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repository.HistoryRepository
import com.sydavel.app.R
import com.sydavel.app.domain.models.HistoryItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp
import worker.WorkScheduler

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    private val app = RunningApp(savedLogin = true)

    @After
    fun close() = app.close()

    /**
     * A getter, so every use calls WorkManager.getInstance with the app's context.
     */
    private val workManager get() = WorkManager.getInstance(app.context)

    /** Runs the worker once through WorkManager, which builds it with the app's worker factory. */
    private inline fun <reified W : ListenableWorker> runOnce(): WorkInfo {
        // reified lets the worker class come from the type argument. A one-time request runs the
        // worker apart from its periodic schedule.
        val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<W>().build()
        workManager.enqueue(request)
        // getWorkInfoById returns a future; get blocks for the current info, and !! fails the test
        // if that info is null.
        app.waitFor { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(request.id).get()!!
    }

    @Test
    fun startingTheAppSchedulesBothWorks() {
        app.launch().waitForScreen(R.id.homeFragment)
        // single() also checks that each unique name holds exactly one work. periodicityInfo must
        // be non-null for each of them.
        for (name in listOf(WorkScheduler.EPG_SYNC, WorkScheduler.CACHE_CLEANUP)) {
            val works = workManager.getWorkInfosForUniqueWork(name).get()
            assertTrue(works.single().state in listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
            assertTrue(works.single().periodicityInfo != null)
        }
    }

    @Test
    fun epgSyncFillsTheProgrammeOfChannelsWithAnEpgIdAndDropsExpiredOnes() {
        app.database { db ->
            db.openHelper.writableDatabase.execSQL("INSERT INTO epg (epg_id, channel_id, title, description, start, `end`, start_timestamp, stop_timestamp, lang, now_playing, has_archive, cached_at) VALUES ('old', 'regional.br', 'Antigo', '', '', '', 1, 2, '', 0, 0, 0)")
        }
        app.launch().waitForScreen(R.id.homeFragment)
        // Waits for all five channels to be stored, so the worker can find the channels that have
        // an EPG id.
        app.waitFor { app.database { it.channelDao.getChannelCount() } == 5 }

        assertEquals(WorkInfo.State.SUCCEEDED, runOnce<EpgSyncWorker>().state)
        app.database { db ->
            assertEquals(listOf("Jornal ao Vivo", "Debate da Noite"), db.epgDao.getProgrammes("noticias24.br", 0).map { it.title })
            assertEquals(listOf("Praça em Foco"), db.epgDao.getProgrammes("regional.br", 0).map { it.title })
            assertEquals(listOf("Futebol ao Vivo"), db.epgDao.getProgrammes("esporte.br", 0).map { it.title })
        }
    }

    @Test
    fun cacheCleanupRemovesExpiredRowsAndOldHistory() {
        app.launch().waitForScreen(R.id.homeFragment)
        app.waitFor { app.database { it.channelDao.getChannelCount() } == 5 }
        // The scheduled clean-up runs its first period at start; the rows below come after it.
        app.waitFor {
            workManager.getWorkInfosForUniqueWork(WorkScheduler.CACHE_CLEANUP).get().single()
                .nextScheduleTimeMillis > System.currentTimeMillis() + 3_600_000
        }
        // The channel is cached seven hours back. One history entry is 40 × 86,400,000 ms, 40
        // days, old; the other uses the default watchedAt.
        val old = System.currentTimeMillis() - 7 * 3600 * 1000L
        app.database { db ->
            db.openHelper.writableDatabase.execSQL("INSERT INTO channels (stream_id, name, category_id, tv_archive, tv_archive_duration, stream_type, cached_at) VALUES (999, 'Canal Antigo', '1', 0, 0, 'live', ?)", arrayOf(old))
            val history = HistoryRepository(db.historyDao)
            history.saveProgress(HistoryItem(contentId = 1, contentType = "movie", name = "Antigo", watchedAt = System.currentTimeMillis() - 40L * 86_400_000))
            history.saveProgress(HistoryItem(contentId = 2, contentType = "movie", name = "Recente"))
        }

        // After the clean-up, the old channel and the 40-day-old history are gone, while the five
        // synced channels and the recent history remain.
        assertEquals(WorkInfo.State.SUCCEEDED, runOnce<CacheCleanupWorker>().state)
        app.database { db ->
            assertEquals(listOf<String>(), db.channelDao.searchChannels("Antigo", 10, 0).map { it.name })
            assertEquals(5, db.channelDao.getChannelCount())
            assertNull(db.historyDao.getHistory(1, "movie"))
            assertEquals("Recente", db.historyDao.getHistory(2, "movie")?.name)
        }
    }
}
