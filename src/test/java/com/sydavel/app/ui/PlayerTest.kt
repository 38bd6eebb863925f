/*
 * Opens PlayerActivity directly under Robolectric, after a logged-in app is launched so the player
 * finds its settings and database. play builds the activity from an intent the test fills in and
 * returns its PlayerViewModel. playUntil advances the main looper in 20 ms steps, sleeping briefly
 * in real time so the player's own threads can progress, until a condition holds or 20 s of looper
 * time pass. The tests cover the stream address, saved progress, the fallback from ExoPlayer to
 * VLC, play and pause, episode chaining and refusing an intent without an id.
 */
package com.sydavel.app.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.player.ExoPlayerManager
import app.player.PlaybackBackend
import app.player.PlayerState
import app.repository.SeriesRepository
import app.settings.SettingsRepository
import com.sydavel.app.R
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.ui.screens.player.PlayerActivity
import com.sydavel.app.ui.screens.player.PlayerViewModel
import kotlinx.coroutines.flow.first
import testsupport.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.RunningApp
import java.time.Duration
import okhttp3.OkHttpClient

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RunningApp(savedLogin = true)
    /**
     * play sets this. It stays null when a test never opens the activity, which the safe calls in
     * close allow for.
     */
    private var player: ActivityController<PlayerActivity>? = null

    @After
    fun close() {
        // The activity is paused, stopped and destroyed before the app closes.
        // clearDecoderInfoCache empties media3's decoder lookup cache, so codec lookups do not
        // carry over between tests.
        player?.pause()?.stop()?.destroy()
        app.close()
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /** Opens the player as a screen of the logged-in app does, with the extras it passes. */
    private fun play(extras: Intent.() -> Unit): PlayerViewModel {
        app.launch().waitForScreen(R.id.homeFragment)
        val intent = Intent(app.context, PlayerActivity::class.java).apply(extras)
        // setup takes the activity through create, start and resume. ViewModelProvider on that
        // activity then returns the view model the activity itself uses.
        player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        return ViewModelProvider(player!!.get())[PlayerViewModel::class.java]
    }

    /** Runs the clock in small steps, letting the player's threads and the stand-in work. */
    private fun playUntil(ms: Long = 20_000, condition: () -> Boolean) {
        // The condition is checked before each step. With the default 20,000 ms, that allows up to
        // 1,000 steps of 20 ms. If the condition is still false at the end, check fails with
        // "timed out".
        var clock = 0L
        while (!condition() && clock < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            clock += 20
            Thread.sleep(2)
        }
        check(condition()) { "timed out" }
    }

    private fun runFor(ms: Long) {
        // Converts a duration into steps: 1000 ms gives 50. The condition is false while steps
        // counts down from 50 to 1 and true at 0, so the looper advances 50 × 20 ms.
        var steps = ms / 20
        playUntil { steps-- <= 0 }
    }

    /**
     * Walks the view tree depth first, looking for a TextView whose text equals the given string
     * exactly.
     */
    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * Builds the extras for a film with the given id. The final Unit is needed because putExtra
     * returns the Intent, and play expects a block that returns Unit.
     */
    private fun film(id: Int) = { intent: Intent ->
        intent.putExtra("streamId", id).putExtra("name", "Fuga Noturna")
            .putExtra("contentType", "movie").putExtra("containerExtension", "mp4")
        Unit
    }

    /**
     * Returns the saved movie history for the id, or null when no progress has been stored.
     */
    private fun historyOf(id: Int) = app.database { db -> db.historyDao.getHistory(id, "movie") }

    /** Episode 1 of series 501, with episode 2 stored after it. */
    private fun playEpisodeOne(): PlayerViewModel {
        // Stores episodes 50101 and 50102 of season 1 for series 501, so the view model can find
        // episode 2 as the one after episode 1.
        app.database { db ->
            db.seriesDao.replaceEpisodes(501, listOf(1, 2).map {
                EpisodeEntity(episodeId = "5010$it", seriesId = 501, seasonNumber = 1, episodeNum = it, title = "Episódio $it", containerExtension = "mp4")
            })
        }
        return play {
            putExtra("streamId", 50101).putExtra("episodeId", "50101").putExtra("seriesId", 501)
                .putExtra("season", 1).putExtra("epNum", 1).putExtra("name", "Episódio 1")
                .putExtra("contentType", "series").putExtra("containerExtension", "mp4")
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h480dp")
    fun aFilmPlaysFromItsAddressAndItsProgressIsSaved() {
        val viewModel = play(film(1001))
        // The address is the server URL followed by /movie/, the saved username and password, the
        // stream id and the container extension.
        assertEquals("${app.xtream.url}/movie/demo/demo123/1001.mp4", viewModel.currentStream.value?.url)
        playUntil { viewModel.playerState.value is PlayerState.Playing && viewModel.currentPosition > 1000 }
        assertEquals(PlaybackBackend.EXOPLAYER, viewModel.activePlayer.value)
        // Every control lies whole on a phone held sideways, its label on one line.
        val screen = player!!.get().window.decorView
        assertTrue(listOf(R.id.backButton, R.id.restartButton, R.id.seekBack15Button, R.id.seekBack10Button, R.id.playPauseButton,
            R.id.seekForward10Button, R.id.seekForward15Button, R.id.nextButton, R.id.audioButton, R.id.subtitlesButton).all { id ->
            val control = screen.findViewById<View>(id)
            val shown = Rect()
            control.getGlobalVisibleRect(shown) && shown.width() == control.width && shown.height() == control.height &&
                shown.right <= screen.width && ((control as? TextView)?.lineCount ?: 1) == 1
        })
        // Progress is saved some time after playback starts, and the saved position must be past
        // zero.
        playUntil { historyOf(1001) != null }
        assertTrue(historyOf(1001)!!.positionMs > 0)
    }

    @Test
    fun progressIsNotSavedWithHistoryOff() {
        // Saving history is turned off before the player opens, so even after more than 6 s of
        // playback no history row exists.
        AppGraph.await { SettingsRepository(app.context).setSaveHistory(false) }
        val viewModel = play(film(1001))
        playUntil { viewModel.currentPosition > 6000 }
        assertEquals(null, historyOf(1001))
    }

    @Test
    fun aStreamExoPlayerCannotOpenFallsBackToVlc() {
        // Stream 7777 is one ExoPlayer fails to open here. told latches once the init error text
        // has appeared, so the message need not still be on screen when VLC is later reported
        // playing.
        val viewModel = play(film(7777))
        var told = false
        playUntil {
            told = told || shows(player!!.get().window.decorView, app.context.getString(R.string.player_init_error))
            told && viewModel.activePlayer.value == PlaybackBackend.VLC && viewModel.playerState.value is PlayerState.Playing
        }
        assertEquals(View.VISIBLE, player!!.get().findViewById<View>(R.id.surfaceViewVlc).visibility)
    }

    @Test
    fun exoPlayersErrorIsNotOverwrittenWhenItGoesIdle() {
        // A bare ExoPlayerManager, used without the activity, whose state flow must stay Error for
        // a further 500 ms once it reaches Error.
        val exo = ExoPlayerManager(app.context, DefaultTrackSelector(app.context), OkHttpClient())
        exo.play("${app.xtream.url}/movie/demo/demo123/7777.mp4", "Fuga Noturna", 0, false)
        playUntil { exo.state.value is PlayerState.Error }
        runFor(500)
        assertTrue(exo.state.value is PlayerState.Error)
        exo.release()
    }

    @Test
    fun playAndPauseFollowThePlayerAfterAResumeAndASeek() {
        val viewModel = play(film(1001))
        // Toggles between pause and play several times. While paused, 1 s of looper time must
        // leave the position at held, and after the next tap the position must move past it.
        val toggle = player!!.get().findViewById<View>(R.id.playPauseButton)
        playUntil { viewModel.playerState.value is PlayerState.Playing && viewModel.currentPosition > 1000 }
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Paused }
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Playing }
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Paused }
        val held = viewModel.currentPosition
        runFor(1000)
        assertEquals(held, viewModel.currentPosition)
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Playing && viewModel.currentPosition > held }

        // A seek while paused stays paused, and the next tap plays.
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Paused }
        // Seeking back 10 s while paused must leave the state Paused.
        player!!.get().findViewById<View>(R.id.seekBack10Button).performClick()
        runFor(1000)
        assertEquals(PlayerState.Paused, viewModel.playerState.value)
        toggle.performClick()
        playUntil { viewModel.playerState.value is PlayerState.Playing }
    }

    @Test
    fun anEpisodeThatEndsIsMarkedWatchedAndNotTheNextOne() {
        val viewModel = playEpisodeOne()
        // Waits until the next episode and the duration are both known, then seeks to 300 ms
        // before the end so episode 1 finishes quickly.
        playUntil { viewModel.nextEpisode.value != null && viewModel.playerState.value is PlayerState.Playing && viewModel.duration > 0 }
        viewModel.seekTo(viewModel.duration - 300)
        fun watched() = app.database { db -> db.seriesDao.getEpisodes(501).filter { it.isWatched }.map { it.episodeId } }
        // When episode 1 ends, the player moves on to episode 2's address. Even 500 ms later, only
        // 50101 may be marked watched.
        playUntil { viewModel.currentStream.value?.url?.endsWith("/50102.mp4") == true && watched().isNotEmpty() }
        runFor(500)
        assertEquals(listOf("50101"), watched())
    }

    @Test
    fun theNextEpisodeIsFoundAndTheLastEndsTheSeason() {
        val viewModel = playEpisodeOne()
        // A series episode's address uses /series/ and the episode id in place of the film path.
        assertEquals("${app.xtream.url}/series/demo/demo123/50101.mp4", viewModel.currentStream.value?.url)
        playUntil { viewModel.nextEpisode.value != null }
        assertEquals("50102", viewModel.nextEpisode.value!!.episodeId)

        player!!.get().findViewById<View>(R.id.nextButton).performClick()
        // Episode 2 is the last one stored, so nextEpisode becomes null. Pressing next again then
        // shows "Fim da temporada" instead of opening a new stream.
        playUntil { viewModel.currentStream.value?.url?.endsWith("/50102.mp4") == true && viewModel.nextEpisode.value == null }
        player!!.get().findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(player!!.get().window.decorView, "Fim da temporada"))
    }

    @Test
    fun anInvalidStreamIsRefused() {
        // The intent carries only a name and no streamId. The view model sets no stream, and the
        // screen shows "Stream inválido".
        val viewModel = play { putExtra("name", "Sem id") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(player!!.get().window.decorView, "Stream inválido"))
        assertEquals(null, viewModel.currentStream.value)
    }
}
