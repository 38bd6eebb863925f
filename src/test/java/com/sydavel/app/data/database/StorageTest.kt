/*
 * Tests the Room database from DatabaseModule directly: channel paging with the programme on air,
 * films, series and episodes, favourites, history, downloads, guide expiry and the settings store.
 * Each test gets its own database from the field initializer and closes it in @After. The io
 * helper runs suspend calls with runBlocking inside a ten-second timeout, so a Flow that never
 * emits fails the test instead of hanging it.
 */
package com.sydavel.app.data.database

import android.app.Application
import androidx.paging.PagingSource
import app.repository.DownloadRepository
import app.repository.FavoriteRepository
import app.repository.HistoryRepository
import app.settings.SettingsRepository
import com.sydavel.app.data.database.entities.ChannelEntity
import com.sydavel.app.data.database.entities.EpgEntity
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.data.database.entities.MovieEntity
import com.sydavel.app.data.database.entities.SeriesEntity
import com.sydavel.app.di.DatabaseModule
import com.sydavel.app.domain.models.DownloadStatus
import com.sydavel.app.domain.models.Favorite
import com.sydavel.app.domain.models.HistoryItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.AppGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = DatabaseModule.provideAppDatabase(context)

    @After
    fun close() = db.close()

    private fun <T> io(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun channelsPageInWithTheProgrammeOnAir() = io {
        val dao = DatabaseModule.provideChannelDao(db)
        // A fixed instant keeps the on-air check independent of the clock; the programmes are
        // placed around it.
        val now = 1_700_000_000L
        // Three channels in category 1 with guide ids c1 to c3, plus Outro in category 2, which
        // the category query must leave out.
        dao.insertAll((1..3).map { ChannelEntity(streamId = it, name = "Canal $it", epgChannelId = "c$it", categoryId = "1") } +
            ChannelEntity(streamId = 9, name = "Outro", categoryId = "2"))
        // Programme a runs from now - 60 to now + 60, so it is on air; b ended 300 before now, so
        // only a is current for c1.
        DatabaseModule.provideEpgDao(db).insertAll(listOf(
            EpgEntity(epgId = "a", channelId = "c1", title = "Jornal", start = "", end = "", startTimestamp = now - 60, stopTimestamp = now + 60),
            EpgEntity(epgId = "b", channelId = "c1", title = "Antes", start = "", end = "", startTimestamp = now - 600, stopTimestamp = now - 300)))

        val source = dao.getChannelsByCategory("1", now)
        // A refresh with a null key loads from the start; a load size of 2 splits three channels
        // into pages of 2 and 1, and the last page has no next key.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Canal 1", "Canal 2"), first.data.map { it.channel.name })
        // Canal 2 has no guide rows, so its currentProgram is null.
        assertEquals(listOf("Jornal", null), first.data.map { it.currentProgram })
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Canal 3"), second.data.map { it.channel.name })
        assertNull(second.nextKey)

        // The count covers all categories: 3 + 1 = 4.
        assertEquals(4, dao.getChannelCount())
        // Matches the three Canal names and not Outro; the arguments are text, limit and offset.
        assertEquals(listOf("Canal 1", "Canal 2", "Canal 3"), dao.searchChannels("Canal", 10, 0).map { it.name })
        // A cut-off one second past the current time removes all four rows just inserted.
        dao.deleteExpired(System.currentTimeMillis() + 1000)
        assertEquals(0, dao.getChannelCount())
        // deleteAll empties the table whatever the age of its rows.
        dao.insertAll(listOf(ChannelEntity(streamId = 1, name = "Canal 1", categoryId = "1")))
        dao.deleteAll()
        assertEquals(0, dao.getChannelCount())
    }

    @Test
    fun filmsAndSeriesWithEpisodesBySeason() = io {
        val movies = DatabaseModule.provideMovieDao(db)
        movies.insertAll(listOf(MovieEntity(streamId = 7, name = "Filme", categoryId = "5", plot = "x")))
        assertEquals("Filme", movies.getMovie(7)?.name)
        assertNull(movies.getMovie(8))
        assertEquals(1, movies.getCount())

        val series = DatabaseModule.provideSeriesDao(db)
        series.upsert(SeriesEntity(seriesId = 3, name = "Série", categoryId = "9", rating = "9"))
        series.upsert(SeriesEntity(seriesId = 5, name = "Nova", categoryId = "9", rating = "5"))
        // getLatest(2) puts Nova, the later upsert with the higher id, before Série.
        assertEquals(listOf("Nova", "Série"), series.getLatest(2).map { it.name })
        // Episode ids join season and number as text: season 1, episode 2 gets id "12" and title
        // "E12".
        series.replaceEpisodes(3, listOf(1 to 1, 1 to 2, 2 to 1).map { (season, ep) ->
            EpisodeEntity(episodeId = "$season$ep", seriesId = 3, seasonNumber = season, episodeNum = ep, title = "E$season$ep") })
        // Season 1 has two episodes and season 2 one, so the map is {1=2, 2=1}; a series with no
        // episodes gives an empty map, as the last line checks.
        assertEquals(mapOf(1 to 2, 2 to 1), series.getSeasonCount(3))
        assertEquals(listOf("E21"), series.observeEpisodes(3, 2).first().map { it.title })
        // Marks only season 1, episode 2 as watched; episode "11", looked up by its id, stays
        // unwatched.
        series.updateProgress(3, 1, 2)
        assertTrue(series.getEpisode(3, 1, 2)!!.isWatched)
        assertFalse(series.getEpisode("11")!!.isWatched)
        // Season 3 has no episodes, so the lookup returns null.
        assertNull(series.getEpisode(3, 3, 1))
        assertEquals(emptyMap<Int, Int>(), series.getSeasonCount(4))
    }

    @Test
    fun favouriteIsSeenThroughItsFlowAndRemoved() = io {
        val repository = FavoriteRepository(DatabaseModule.provideFavoriteDao(db))
        assertFalse(repository.observeByContent(7, "movie").first())
        // The same favourite inserted twice still yields a single row, as observeAll shows one
        // name.
        repository.insert(Favorite(contentId = 7, contentType = "movie", name = "Filme"))
        repository.insert(Favorite(contentId = 7, contentType = "movie", name = "Filme"))
        assertTrue(repository.observeByContent(7, "movie").first())
        // A favourite is keyed by content id and type together: id 7 as a series is not a
        // favourite.
        assertFalse(repository.observeByContent(7, "series").first())
        assertEquals(listOf("Filme"), repository.observeAll().first().map { it.name })
        repository.delete(7, "movie")
        assertFalse(repository.observeByContent(7, "movie").first())
    }

    @Test
    fun historyKeepsOneRowPerContentAndDropsOldOnes() = io {
        val repository = HistoryRepository(DatabaseModule.provideHistoryDao(db))
        // Two saves for content 1 keep one row with the later position, 3000 of 4000 ms, which
        // gives progress 3000 * 100 / 4000 = 75.
        repository.saveProgress(HistoryItem(contentId = 1, contentType = "movie", name = "A", positionMs = 1000, durationMs = 4000))
        repository.saveProgress(HistoryItem(contentId = 1, contentType = "movie", name = "A", positionMs = 3000, durationMs = 4000))
        // Content 2 carries watchedAt 1000, far in the past, so it lists after content 1 and
        // deleteOlderThan(30) removes it while content 1 stays.
        repository.saveProgress(HistoryItem(contentId = 2, contentType = "movie", name = "B", watchedAt = 1000))
        val recent = repository.observeRecent(10).first()
        assertEquals(listOf(1, 2), recent.map { it.contentId })
        assertEquals(3000L, recent[0].positionMs)
        assertEquals(75, recent[0].progress)
        repository.deleteOlderThan(30)
        assertEquals(listOf(1), repository.observeRecent(10).first().map { it.contentId })
    }

    @Test
    fun downloadIsListedAndDeleted() = io {
        // Writing the row with raw SQL shows that the stored text 'completed' is read back as
        // DownloadStatus.COMPLETED.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO downloads (content_id, content_type, name, stream_url, file_size, downloaded_bytes, status, created_at, container_extension) " +
                "VALUES (7, 'movie', 'Filme', 'http://x/7.mp4', 2048, 2048, 'completed', 1, 'mp4')")
        val dao = DatabaseModule.provideDownloadDao(db)
        val repository = DownloadRepository(dao)
        // single() fails unless exactly one download is listed; its generated id drives the
        // lookups below.
        val listed = repository.observeDownloads().first().single()
        assertEquals(DownloadStatus.COMPLETED, listed.status)
        assertEquals("Filme", dao.getDownload(listed.id)?.name)
        repository.deleteDownload(listed.id)
        assertTrue(repository.observeDownloads().first().isEmpty())
        assertNull(dao.getDownload(listed.id))
    }

    @Test
    fun epgRowsStoredAndExpiredOnesDeleted() = io {
        val dao = DatabaseModule.provideEpgDao(db)
        dao.insertAll(listOf(
            EpgEntity(epgId = "1", channelId = "c1", title = "Velho", start = "", end = "", startTimestamp = 100, stopTimestamp = 200),
            EpgEntity(epgId = "2", channelId = "c1", title = "Novo", start = "", end = "", startTimestamp = 200, stopTimestamp = 300)))
        // With 200 as the bound only Novo comes back, because Velho stops exactly at 200.
        assertEquals(listOf("Novo"), dao.getProgrammes("c1", 200).map { it.title })
        // The cut-off 250 removes Velho, which stopped at 200, and keeps Novo, which runs until
        // 300.
        dao.deleteExpired(250)
        assertEquals(listOf("Novo"), dao.getProgrammes("c1", 0).map { it.title })
    }

    @Test
    fun settingsAreWrittenAndReadBack() = io {
        // SettingsRepository reads from the application context, not from the test's database, so
        // its store is reset before each use.
        AppGraph.freshSettingsStore()
        val settings = SettingsRepository(context)
        assertNull(settings.getServerConfig())
        // A DNS alone is not a complete configuration; getServerConfig stays null until DNS, user
        // and password are saved together.
        settings.setServerDns("http://127.0.0.1:1")
        assertNull(settings.getServerConfig())
        settings.saveServerConfig("http://127.0.0.1:1", "user", "pass")
        assertEquals("pass", settings.getServerConfig()?.password)
        settings.setPlayerType(true)
        settings.setSaveHistory(false)
        assertTrue(settings.isVlcFlow.first())
        assertFalse(settings.saveHistoryFlow.first())
        // clear() brings the player flag back to its default of false.
        settings.clear()
        assertFalse(settings.isVlcFlow.first())
    }
}
