package worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.sydavel.app.workers.CacheCleanupWorker
import com.sydavel.app.workers.EpgSyncWorker
import java.util.concurrent.TimeUnit

/** Schedules the app's background work: EPG sync every 6 hours and cache clean-up once a day. */
class WorkScheduler(private val context: Context) {

    fun schedule() {
        val workManager = WorkManager.getInstance(context)
        // KEEP leaves work already scheduled by an earlier start in place.
        workManager.enqueueUniquePeriodicWork(
            EPG_SYNC,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<EpgSyncWorker>(6, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
        workManager.enqueueUniquePeriodicWork(
            CACHE_CLEANUP,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<CacheCleanupWorker>(1, TimeUnit.DAYS).build()
        )
    }

    companion object {
        const val EPG_SYNC = "epg_sync"
        const val CACHE_CLEANUP = "cache_cleanup"
    }
}
