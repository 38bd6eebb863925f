/*
 * Application entry point that gives WorkManager a Hilt worker factory, supplies a Coil image
 * loader with bounded memory and disk caches, and schedules EPG syncing on start.
 */
package com.sydavel.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import app.di.BaseHiltApplication
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import app.log.Logger
import worker.WorkScheduler

// classe principal do app — configura serviços bootstrap
@HiltAndroidApp
class appApplication : BaseHiltApplication(), Configuration.Provider, ImageLoaderFactory {

    // injetado pelo hilt para os workers
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    // injetado para agendar a sincronizacao do epg
    @Inject
    lateinit var scheduler: WorkScheduler

    private fun initStartup() {  }

    /**
     * A failure to schedule is logged rather than thrown, so app start continues without the sync
     * job.
     */
    private fun scheduleEpgSync() {
        try {
            scheduler.schedule()
        } catch (e: Exception) {
            Logger.forest.error(e, "Erro ao agendar sincronização de EPG")
        }
    }

    /**
     * Logs below ERROR are dropped; a new Configuration is built on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(android.util.Log.ERROR)
            .build()

    // configura o coil com cache de memoria e disco reservados
    override fun newImageLoader(): ImageLoader {
        // The memory cache is capped at a quarter of the app's available memory and the disk
        // cache, in cacheDir/image_cache, at 5% of disk space. respectCacheHeaders(false) keeps
        // cached images regardless of HTTP cache headers.
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.05)
                    .build()
            }
            .crossfade(true)
            .respectCacheHeaders(false)
            .build()
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields during super.onCreate, so scheduleEpgSync must run after
        // it.
        super.onCreate()
        initStartup()
        scheduleEpgSync()
    }
}
