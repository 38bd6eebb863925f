package testsupport

import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.repository.AuthRepository
import app.repository.ChannelRepository
import app.repository.EpgRepository
import app.repository.MovieRepository
import app.repository.SeriesRepository
import app.session.SessionManager
import app.session.SessionState
import app.settings.SettingsRepository
import com.sydavel.app.di.DatabaseModule
import injection.ActivationRetrofitProvider
import injection.ActivationApiProvider
import injection.GsonProvider
import injection.OkHttpClientProvider
import injection.PlayerRetrofitProvider
import injection.XtreamApiProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.ActivationServer
import stubs.XtreamServer
import java.io.Closeable
import java.time.Duration

/**
 * The app's data objects joined as DaggerAppComponent joins them (same providers and constructors),
 * against the stand-in servers, with the settings store emptied first.
 */
class AppGraph(val context: Context) : Closeable {
    val xtream = XtreamServer().start()
    val activation = ActivationServer().start()
    val settings = run {
        freshSettingsStore()
        SettingsRepository(context).also { await { it.clear() } }
    }
    val db = DatabaseModule.provideAppDatabase(context)
    private val gson = GsonProvider.getGson()
    private val client = OkHttpClientProvider.getOkHttpClient()
    val xtreamApi = XtreamApiProvider.getXtreamApi(PlayerRetrofitProvider.getPlayerRetrofit(client, gson))
    val activationApi = run {
        System.setProperty("sydavel.activation.url", activation.url)
        ActivationApiProvider.getActivationApi(ActivationRetrofitProvider.getActivationRetrofit(client, gson))
    }
    val auth = AuthRepository(activationApi, xtreamApi, settings)
    val session = SessionManager(auth, context).also { settle(it) }
    val channels = ChannelRepository(db.channelDao, xtreamApi, session)
    val movies = MovieRepository(db.movieDao, xtreamApi, session)
    val series = SeriesRepository(db.seriesDao, xtreamApi, session, gson)
    val epg = EpgRepository(db.epgDao, xtreamApi, session)

    /** Logs in to the Xtream stand-in as its user. */
    fun login() = runBlocking { session.login(xtream.url, xtream.username, xtream.password) }

    override fun close() {
        db.close()
        xtream.close()
        activation.close()
    }

    companion object {
        /**
         * The app opens its settings through a preferencesDataStore delegate, which keeps one
         * DataStore per process on the first test's files: forget it, so this test's app opens its own.
         */
        fun freshSettingsStore() {
            val delegate = Class.forName("app.settings.AppPreferencesKt").getDeclaredField("dataStore\$delegate")
                .apply { isAccessible = true }.get(null)
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }

        /** Lets the session's start-up restore finish before a test drives it. */
        fun settle(session: SessionManager) {
            Thread.sleep(100)
            waitFor { session.state.value !is SessionState.Loading }
        }

        /**
         * Runs [block] off the main thread and waits for it with the main looper running, so work
         * that needs the main thread (the app's collectors) never deadlocks against the test.
         */
        fun <T> await(block: suspend () -> T): T {
            val result = CompletableDeferred<T>()
            CoroutineScope(Dispatchers.IO).launch { result.completeWith(runCatching { block() }) }
            waitFor(20_000) { result.isCompleted }
            @OptIn(ExperimentalCoroutinesApi::class)
            return result.getCompleted()
        }

        fun waitFor(ms: Long = 10_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + ms
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(5)
            }
            check(condition()) { "timed out" }
        }

        /** Presents the paged flow as a list adapter would, loading pages until [count] items or the end. */
        fun <T : Any> pages(flow: Flow<PagingData<T>>, count: Int): List<T> {
            val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
                override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
            }
            val job = CoroutineScope(Dispatchers.Main).launch { flow.collectLatest { presenter.collectFrom(it) } }
            try {
                waitFor { presenter.loadStateFlow.value?.refresh?.let { it !is androidx.paging.LoadState.Loading } == true }
                var last = 0
                while (presenter.size in 1 until count && presenter.size > last) {
                    last = presenter.size
                    presenter[last - 1]
                    val end = System.currentTimeMillis() + 1000
                    waitFor { presenter.size > last || System.currentTimeMillis() > end }
                }
                return presenter.snapshot().items
            } finally {
                job.cancel()
            }
        }
    }
}
