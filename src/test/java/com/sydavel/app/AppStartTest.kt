/*
 * Launches the whole app under Robolectric through RunningApp and checks where it starts and how
 * the bottom navigation behaves. Without a saved login it lands on login; with one it lands on
 * home, where back or the exit item finish the activity.
 */
package com.sydavel.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private var app: RunningApp? = null

    @After
    fun close() { app?.close() }

    /**
     * A view with width 0 is not laid out yet, so its text is not counted, and a hidden group is
     * skipped with all its children.
     */
    private fun shownTexts(root: View): List<String> = when {
        !root.isShown || root.width == 0 -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFreshInstallStartsAtLogin() {
        val app = RunningApp().launch().also { app = it }
        app.waitForScreen(R.id.loginFragment)
        app.waitFor { app.screen!!.requireView().findViewById<TextView>(R.id.statusText).text.isEmpty() }
    }

    @Test
    fun aSavedLoginReachesHome() {
        val app = RunningApp(savedLogin = true).launch().also { app = it }
        app.waitForScreen(R.id.homeFragment)
        assertEquals(R.id.homeFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun theBottomNavigationOpensEachScreenAndBackOrExitCloseTheApp() {
        val app = RunningApp(savedLogin = true).launch().also { app = it }
        app.waitForScreen(R.id.homeFragment)
        val nav = app.activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        // Waiting for the labels to be shown and laid out ensures the bar is rendered before items
        // are selected.
        app.waitFor { shownTexts(nav).containsAll(listOf("Início", "TV ao vivo", "Histórico", "Downloads", "Sair")) }
        // Setting selectedItemId acts as a tap; the bar must stay visible on every screen, and
        // home comes last so the loop ends where it began.
        for (item in listOf(R.id.liveFragment, R.id.historyFragment, R.id.downloadsFragment, R.id.homeFragment)) {
            nav.selectedItemId = item
            app.waitForScreen(item)
            assertEquals(View.VISIBLE, nav.visibility)
        }
        nav.selectedItemId = R.id.liveFragment
        app.waitForScreen(R.id.liveFragment)
        // Live TV lists three channels once its data has loaded.
        app.waitFor { app.view<RecyclerView>(R.id.channelRecycler).adapter!!.itemCount == 3 }

        nav.selectedItemId = R.id.homeFragment
        app.waitForScreen(R.id.homeFragment)
        // Back from home finishes the activity instead of returning to the tabs visited before.
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun theExitItemClosesTheTask() {
        val app = RunningApp(savedLogin = true).launch().also { app = it }
        app.waitForScreen(R.id.homeFragment)
        // Selecting the exit item finishes the activity at once, with no wait needed before the
        // check.
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.exitItem
        assertTrue(app.activity.isFinishing)
    }
}
