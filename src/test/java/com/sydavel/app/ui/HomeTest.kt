/*
 * Checks the home screen of a launched app with a saved login: the catalogue counts and greeting,
 * the rows filled first by the login preload and again after a refresh, and that each shortcut
 * opens its screen with back returning home. text and items read a TextView's text and a
 * RecyclerView's item count.
 */
package com.sydavel.app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RunningApp(savedLogin = true).launch()

    @After
    fun close() = app.close()

    private fun text(id: Int) = app.view<TextView>(id).text.toString()
    private fun items(id: Int) = app.view<RecyclerView>(id).adapter!!.itemCount

    /**
     * Walks the whole view tree looking for a TextView showing exactly the given text.
     */
    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun homeShowsTheCatalogueAndRefreshesIt() {
        app.waitForScreen(R.id.homeFragment)
        // The counts arrive after loading, so they are waited for rather than asserted at once.
        app.waitFor { text(R.id.channelCountText) == "5" && text(R.id.movieCountText) == "4" && text(R.id.seriesCountText) == "2" }
        // A width above zero means the counts are laid out before the remaining checks run.
        app.waitFor { app.view<View>(R.id.channelCountText).width > 0 }
        // The greeting varies, so any of the three openings is accepted, followed by more text.
        assertTrue(text(R.id.headlineText).matches(Regex("(Bom dia|Boa tarde|Boa noite)! .*")))
        assertTrue(text(R.id.subtitleText).isNotEmpty())
        // The first load shows what the login preload stored: the first film and series categories.
        app.waitFor { items(R.id.recommendedList) == 2 && items(R.id.recentSeriesList) == 1 }

        app.click(R.id.refreshButton)
        // The search covers the whole window, so the message is found wherever it is placed.
        app.waitFor { shows(app.activity.window.decorView, "Conteúdo atualizado") }
        // All films but the adult one, and both series.
        assertEquals(3, items(R.id.recommendedList))
        assertEquals(3, items(R.id.recentMoviesList))
        assertEquals(2, items(R.id.recentSeriesList))
        assertEquals(View.VISIBLE, app.view<View>(R.id.recentSeriesTitle).visibility)
    }

    @Test
    fun eachShortcutOpensItsScreen() {
        app.waitForScreen(R.id.homeFragment)
        for ((button, destination) in listOf(
            R.id.favoritesButton to R.id.favoritesFragment, R.id.moviesButton to R.id.moviesFragment,
            R.id.seriesButton to R.id.seriesFragment, R.id.searchButton to R.id.searchFragment,
            R.id.liveButton to R.id.liveFragment, R.id.settingsButton to R.id.settingsFragment
        )) {
            app.click(button)
            app.waitForScreen(destination)
            if (destination == R.id.liveFragment) {
                // The category row is on screen once its categories have loaded.
                app.waitFor { app.view<RecyclerView>(R.id.categoryRecycler).let { it.adapter!!.itemCount == 3 && it.height > 0 } }
            }
            // Popping back to home before the next button means every shortcut is tried from home.
            app.navController.popBackStack()
            app.waitForScreen(R.id.homeFragment)
        }
    }
}
