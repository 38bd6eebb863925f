/*
 * Checks the settings screen of a logged-in app. Each switch writes only its own preference, and
 * reopening the screen shows the stored values again. Clearing the cache removes rows cached long
 * ago and keeps those from the latest sync. Logging out forgets the server and returns to the
 * login screen. settings reads what the screen stored, while state reads the screen's
 * SettingsViewModel.
 */
package com.sydavel.app.ui

import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.SettingsRepository
import androidx.lifecycle.ViewModelProvider
import com.sydavel.app.R
import com.sydavel.app.ui.screens.settings.SettingsViewModel
import kotlinx.coroutines.flow.first
import testsupport.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RunningApp(savedLogin = true)
    /**
     * Built on the same context as the app, so reads through it see the values the settings screen
     * wrote.
     */
    private val settings = SettingsRepository(app.context)

    @After
    fun close() = app.close()

    private fun switch(id: Int) = app.view<CompoundButton>(id)

    /**
     * Reads the view model state of the current screen, which must be the settings screen whenever
     * this is called.
     */
    private fun state() = ViewModelProvider(app.screen!!)[SettingsViewModel::class.java].uiState.value

    private fun openSettings() {
        app.waitForScreen(R.id.homeFragment)
        app.click(R.id.settingsButton)
        app.waitForScreen(R.id.settingsFragment)
    }

    @Test
    fun eachSwitchStoresItsOwnSetting() {
        app.launch()
        openSettings()
        app.waitFor { app.view<TextView>(R.id.username).text == "Usuário: demo" }
        // The switches start with VLC off and autoplay next, save history and parental control on.
        assertFalse(switch(R.id.useVlc).isChecked)
        assertTrue(switch(R.id.autoPlayNext).isChecked && switch(R.id.saveHistory).isChecked && switch(R.id.parentalControl).isChecked)

        // One switch at a time, each settling on screen before the next, as a person toggles them.
        switch(R.id.useVlc).performClick()
        // Each wait checks both the stored value and the view model's state before the next switch
        // is touched.
        app.waitFor { AppGraph.await { settings.isVlcFlow.first() } && state().useVlc }
        switch(R.id.saveHistory).performClick()
        app.waitFor { AppGraph.await { !settings.saveHistoryFlow.first() } && !state().saveHistory }
        // The two switches that were not touched must still be stored as on.
        assertTrue(AppGraph.await { settings.autoPlayNextFlow.first() && settings.parentalControlFlow.first() })

        // Leaving and reopening the screen shows the switches as they were stored.
        app.navController.popBackStack()
        app.waitForScreen(R.id.homeFragment)
        openSettings()
        app.waitFor { switch(R.id.useVlc).isChecked && !switch(R.id.saveHistory).isChecked }
        assertTrue(switch(R.id.autoPlayNext).isChecked && switch(R.id.parentalControl).isChecked)
    }

    @Test
    fun clearCacheRemovesExpiredRowsAndKeepsFreshOnes() {
        // old is 7 × 3600 × 1000 ms, which is seven hours ago. The channel and movie rows cached
        // then, and the programme that stopped at timestamp 2, are the ones expected to go.
        val old = System.currentTimeMillis() - 7 * 3600 * 1000L
        app.database { db ->
            db.openHelper.writableDatabase.apply {
                execSQL("INSERT INTO channels (stream_id, name, category_id, tv_archive, tv_archive_duration, stream_type, cached_at) VALUES (999, 'Canal Antigo', '1', 0, 0, 'live', ?)", arrayOf(old))
                execSQL("INSERT INTO movies (stream_id, name, category_id, container_extension, rating_5based, cached_at) VALUES (9999, 'Filme Antigo', '10', 'mp4', 0, ?)", arrayOf(old))
                execSQL("INSERT INTO epg (epg_id, channel_id, title, description, start, `end`, start_timestamp, stop_timestamp, lang, now_playing, has_archive, cached_at) VALUES ('x', 'c', 'Passado', '', '', '', 1, 2, '', 0, 0, 0)")
            }
        }
        app.launch()
        openSettings()
        // Waits for movie 1001 from the sync, so a fresh row exists that must survive the
        // clean-up.
        app.waitFor { app.database { it.movieDao.getMovie(1001) } != null }
        app.click(R.id.clearCache)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { ShadowToast.getTextOfLatestToast() == "Cache expirado limpo" }
        app.database { db ->
            assertEquals(listOf<String>(), db.channelDao.searchChannels("Antigo", 10, 0).map { it.name })
            assertNull(db.movieDao.getMovie(9999))
            assertTrue(db.epgDao.getProgrammes("c", 0).isEmpty())
            assertEquals("Fuga Noturna", db.movieDao.getMovie(1001)?.name)
            // At least three channels from the sync must remain after the clean-up.
            assertTrue(db.channelDao.getChannelCount() >= 3)
        }
    }

    @Test
    fun logOutForgetsTheLoginAndReturnsToLogin() {
        app.launch()
        openSettings()
        // After logout the app is on the login screen, no server config remains, and
        // isAuthenticated is false.
        app.click(R.id.logout)
        app.waitForScreen(R.id.loginFragment)
        assertNull(AppGraph.await { settings.getServerConfig() })
        assertFalse(AppGraph.await { settings.isAuthenticated() })
    }
}
