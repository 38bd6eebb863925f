/*
 * Exercises the repositories, the session and the search use case against the servers that
 * AppGraph provides, running suspend calls with runBlocking under Robolectric. Most tests log in
 * first because the repositories need the session's server configuration, as the first assertion
 * of the failure test shows. The tests cover activation refusal, login, channel and guide sync
 * with paging, film and series detail, search across all three kinds, and the error each
 * repository returns once the server is closed.
 */
package app.repository

import android.app.Application
import api.ApiResult
import app.session.SessionState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.ActivationServer
import testsupport.AppGraph
import usecase.SearchContentUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from its own AppGraph,
     * released again by close().
     */
    private val app = AppGraph(RuntimeEnvironment.getApplication())

    @After
    fun close() = app.close()

    @Test
    fun activationIsRefusedWithTheServersMessage() = runBlocking {
        val result = app.auth.activate("ABC123", "device-1")
        // The cast fails the test if activation succeeds; the null server config shows that a
        // refused activation stores nothing.
        assertEquals(ActivationServer.REFUSAL, (result as ApiResult.Error).message)
        assertNull(app.settings.getServerConfig())
    }

    @Test
    fun loginIsAcceptedOrRefused() {
        val refused = runBlocking { app.session.login(app.xtream.url, app.xtream.username, "wrong") }
        // A wrong password gives the server's refusal text, puts the session in its Error state
        // and leaves no server configuration behind.
        assertEquals("Usuário ou senha inválidos no servidor app", (refused as ApiResult.Error).message)
        assertTrue(app.session.state.value is SessionState.Error)
        assertNull(app.session.getServerConfig())

        // After a successful login the session reports the user demo and uses the server address
        // as its DNS.
        assertTrue(app.login() is ApiResult.Success)
        val state = app.session.state.value as SessionState.Connected
        assertEquals("demo", state.username)
        assertEquals(app.xtream.url, app.session.getServerConfig()?.dns)
    }

    @Test
    fun liveChannelsAreSyncedAndPagedWithTheProgrammeOnAir() {
        // The login result is not checked here; loginIsAcceptedOrRefused covers it.
        app.login()
        val categories = runBlocking { app.channels.fetchCategories() } as ApiResult.Success
        assertEquals(listOf("Notícias", "Esportes", "Adultos +18"), categories.data.map { it.categoryName })
        val first = categories.data.first().categoryId
        // The category and the guide must both be stored before paging, because currentProgram is
        // read from the stored guide rows.
        assertTrue(runBlocking { app.channels.syncCategoryChannels(first) } is ApiResult.Success)
        assertTrue(runBlocking { app.epg.refreshEpg("noticias24.br", 101) } is ApiResult.Success)

        // Reads the pager's items with 10 as the size argument, more than the three channels of
        // the category.
        val channels = AppGraph.pages(app.channels.pagedChannels(first), 10)
        assertEquals(listOf("Jornal Regional", "Notícias 24h", "Notícias Sem Guia"), channels.map { it.name })
        // Only the second channel has a programme on air; the first has no guide rows, so its
        // currentProgram is null.
        assertEquals("Jornal ao Vivo", channels[1].currentProgram)
        assertNull(channels[0].currentProgram)
        // Only the first category was synced, so the local count equals the three paged rows.
        assertEquals(3, runBlocking { app.channels.getLocalChannelCount() })
    }

    @Test
    fun epgIsStoredWithDecodedTitlesAndCachedForHalfAnHour() = runBlocking {
        app.login()
        assertTrue(app.epg.refreshEpg("noticias24.br", 101) is ApiResult.Success)
        // A time bound of 0 lets every stored programme of the channel through, in start order.
        val stored = app.db.epgDao.getProgrammes("noticias24.br", 0)
        assertEquals(listOf("Jornal ao Vivo", "Debate da Noite"), stored.map { it.title })
        assertEquals("Notícias do dia", stored[0].description)
        // Counting server requests around a second refresh shows it is served without contacting
        // the server; the half-hour window itself is not waited out.
        val before = app.xtream.requests
        app.epg.refreshEpg("noticias24.br", 101)
        assertEquals(before, app.xtream.requests)
    }

    @Test
    fun filmDetailIsMergedFromVodInfo() = runBlocking {
        app.login()
        val categories = app.movies.fetchCategories() as ApiResult.Success
        // Films of the first category are stored before asking for details, and director is read
        // back from movieDao to show that the merged detail was saved.
        assertTrue(app.movies.syncMoviesByCategory(categories.data.first().categoryId) is ApiResult.Success)
        val movie = (app.movies.fetchMovieDetails(1001) as ApiResult.Success).data
        assertEquals("Um motorista atravessa a cidade em uma noite.", movie.plot)
        assertEquals("Ação", movie.genre)
        assertEquals("Ana Lima", app.db.movieDao.getMovie(1001)?.director)
        // Film 1003 yields the not-found error rather than a Success.
        assertEquals("Filme não encontrado", (app.movies.fetchMovieDetails(1003) as ApiResult.Error).message)
    }

    @Test
    fun seriesInfoIsSavedWithEpisodesBySeason() = runBlocking {
        app.login()
        assertTrue(app.series.syncSeriesByCategory("20") is ApiResult.Success)
        val series = (app.series.fetchSeriesInfo(501) as ApiResult.Success).data
        assertEquals("Cidade Alta", series.name)
        // The repository returns a plain season count, 2, while the DAO's getSeasonCount in
        // StorageTest returns episodes per season.
        assertEquals(2, app.series.getSeasonCount(501))
        assertEquals(listOf("Chegada", "Vizinhos"), app.db.seriesDao.getEpisodes(501).filter { it.seasonNumber == 1 }.map { it.title })
        // Arguments are series, season and episode: season 1, episode 2 is Vizinhos, the second
        // title listed for season 1.
        assertEquals("Vizinhos", app.series.getEpisode(501, 1, 2)?.title)
    }

    @Test
    fun searchFindsEachKindByName() = runBlocking {
        app.login()
        // All three kinds are synced in full so the search runs over every category.
        app.channels.syncAllChannels()
        app.movies.syncMovies()
        app.series.syncAllSeries()
        val search = SearchContentUseCase(app.channels, app.movies, app.series)
        // "Noturn" is part of Canal Noturno and Fuga Noturna, and no series name contains it.
        val found = search.execute("Noturn")
        assertEquals(listOf("Canal Noturno"), found.channels.map { it.name })
        assertEquals(listOf("Fuga Noturna"), found.movies.map { it.name })
        assertTrue(found.series.isEmpty())
        // A blank query equals the default empty Results.
        assertEquals(SearchContentUseCase.Results(), search.execute("  "))
    }

    @Test
    fun eachRepositoryReportsAServerFailure() = runBlocking {
        // Before login there is no server configuration, so the repository fails with this
        // message.
        assertEquals("Servidor não configurado", (app.channels.fetchCategories() as ApiResult.Error).message)
        app.login()
        // Closing the server after login makes each later call fail, while the saved configuration
        // stays in place, as the last assertion checks.
        app.xtream.close()
        assertTrue(app.channels.fetchCategories() is ApiResult.Error)
        assertTrue(app.channels.syncCategoryChannels("1") is ApiResult.Error)
        assertTrue(app.movies.fetchCategories() is ApiResult.Error)
        assertTrue(app.series.fetchSeriesInfo(501) is ApiResult.Error)
        assertTrue(app.epg.refreshEpg("noticias24.br", 101) is ApiResult.Error)
        assertNotNull(app.session.getServerConfig())
    }
}
