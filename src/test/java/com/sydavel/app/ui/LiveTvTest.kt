/*
 * Checks the live TV tab of a logged-in app. Categories and channels load into two lists, and each
 * channel row shows the programme on air or a fallback text. A row click starts PlayerActivity
 * with the channel's extras, and an adult category only opens after the stored parental PIN is
 * entered. The app is launched when the test instance is built, so every test reaches the tab
 * through openLive.
 */
package com.sydavel.app.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.settings.SettingsKeys
import app.settings.SettingsRepository
import com.sydavel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.AppGraph
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    /**
     * Launching happens in the initializer, so anything a test sets up, such as the PIN, is
     * written after the app has started.
     */
    private val app = RunningApp(savedLogin = true).launch()

    @After
    fun close() = app.close()

    private fun openLive() {
        app.waitForScreen(R.id.homeFragment)
        app.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.liveFragment
        app.waitForScreen(R.id.liveFragment)
    }

    private fun channelName(position: Int) = app.row(R.id.channelRecycler, position).findViewById<TextView>(R.id.channelName).text.toString()

    @Test
    fun channelsOfACategoryShowTheProgrammeOnAirAndOpenThePlayer() {
        openLive()
        // The first category is shown on arrival, with three categories in all and three channels
        // in the first one.
        app.waitFor { app.view<RecyclerView>(R.id.categoryRecycler).adapter!!.itemCount == 3 }
        app.waitFor { app.view<RecyclerView>(R.id.channelRecycler).adapter!!.itemCount == 3 }
        assertEquals("Jornal Regional", channelName(0))
        // The programme is fetched when a row shows, and the row then shows it.
        app.waitFor { app.row(R.id.channelRecycler, 1).findViewById<TextView>(R.id.channelEpg).text == "Jornal ao Vivo" }
        // A channel without programme data shows this fixed text instead.
        assertEquals("Sem informações de EPG", app.row(R.id.channelRecycler, 2).findViewById<TextView>(R.id.channelEpg).text)

        app.row(R.id.channelRecycler, 1).performClick()
        app.idle()
        val player = app.startedIntent()!!
        assertEquals("com.sydavel.app.ui.screens.player.PlayerActivity", player.component?.className)
        // Row 1 is channel 101. Its extras mark it as live content with the "ts" container.
        assertEquals(101, player.getIntExtra("streamId", -1))
        assertEquals("Notícias 24h", player.getStringExtra("name"))
        assertEquals("live", player.getStringExtra("contentType"))
        assertEquals("ts", player.getStringExtra("containerExtension"))
    }

    @Test
    fun anAdultCategoryAsksForTheStoredPin() {
        // The PIN is stored before the tab opens, so the dialog checks entries against 4321.
        AppGraph.await { SettingsRepository(app.context).writePreference(SettingsKeys.parentalPinKey, "4321") }
        openLive()
        app.waitFor { app.view<RecyclerView>(R.id.categoryRecycler).adapter!!.itemCount == 3 }
        // The category at position 2 is the one behind the PIN. Clicking it opens a dialog instead
        // of changing the channel list.
        app.row(R.id.categoryRecycler, 2).performClick()
        app.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A wrong PIN sets the layout's error and keeps the first category's channels in the list.
        dialog.findViewById<TextView>(R.id.pinInput).text = "1234"
        dialog.findViewById<android.view.View>(R.id.confirmButton).performClick()
        assertEquals("Senha incorreta", dialog.findViewById<TextInputLayout>(R.id.pinLayout).error)
        assertEquals("Jornal Regional", channelName(0))

        // The right PIN, entered in the same dialog, switches the list to that category's single
        // channel.
        dialog.findViewById<TextView>(R.id.pinInput).text = "4321"
        dialog.findViewById<android.view.View>(R.id.confirmButton).performClick()
        app.idle()
        app.waitFor { app.view<RecyclerView>(R.id.channelRecycler).adapter!!.itemCount == 1 && channelName(0) == "Canal Noturno" }
    }
}
