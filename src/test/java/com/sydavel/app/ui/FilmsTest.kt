/*
 * Drives the film flow through the running app with a saved login: open the films list from home,
 * open a film's detail, toggle it as favourite and start playback. A second test opens the detail
 * for an id the server lacks and checks that nothing plays. Favourites are read straight from the
 * database so each toggle is checked where it is stored, and playback is checked through the
 * Intent the app starts.
 */
package com.sydavel.app.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.sydavel.app.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class FilmsTest {
    private val app = RunningApp(savedLogin = true).launch()

    @After
    fun close() = app.close()

    private fun text(id: Int) = app.view<TextView>(id).text.toString()
    private fun favourites() = app.database { db -> db.favoriteDao.observeFavorites().first() }

    @Test
    fun aFilmIsBrowsedReadFavouritedAndPlayed() {
        app.waitForScreen(R.id.homeFragment)
        app.click(R.id.moviesButton)
        app.waitForScreen(R.id.moviesFragment)
        // The list shows two films once loaded, with Fuga Noturna in the first row.
        app.waitFor { app.view<RecyclerView>(R.id.moviesRecyclerView).adapter!!.itemCount == 2 }
        assertEquals("Fuga Noturna", app.row(R.id.moviesRecyclerView, 0).findViewById<TextView>(R.id.tvTitle).text)

        app.row(R.id.moviesRecyclerView, 0).performClick()
        app.waitForScreen(R.id.movieDetailFragment)
        app.waitFor { text(R.id.titleText) == "Fuga Noturna" && app.view<View>(R.id.loadingIndicator).visibility == View.GONE }
        assertEquals("Um motorista atravessa a cidade em uma noite.", text(R.id.plotText))
        assertEquals("Ação", text(R.id.genreText))

        // Each click toggles: the first stores (1001, movie), the second below removes it again.
        app.click(R.id.favoriteButton)
        app.waitFor { favourites().map { it.contentId to it.contentType } == listOf(1001 to "movie") }
        // The star turns white once the screen sees the favourite.
        app.waitFor { app.view<MaterialButton>(R.id.favoriteButton).iconTint?.defaultColor == app.context.getColor(R.color.white) }
        app.click(R.id.favoriteButton)
        app.waitFor { favourites().isEmpty() }

        app.click(R.id.playButton)
        // The play click starts an Intent whose extras carry the stream id, name, container
        // extension and content type.
        val player = app.startedIntent()!!
        assertEquals(1001, player.getIntExtra("streamId", -1))
        assertEquals("Fuga Noturna", player.getStringExtra("name"))
        assertEquals("mp4", player.getStringExtra("containerExtension"))
        assertEquals("movie", player.getStringExtra("contentType"))
    }

    @Test
    fun aFilmTheServerDoesNotHaveShowsNothingToPlay() {
        app.waitForScreen(R.id.homeFragment)
        // Streamid 9999 is not on the server, so once loading ends the title stays empty and play
        // starts nothing.
        app.navController.navigate(R.id.movieDetailFragment, Bundle().apply { putInt("streamId", 9999) })
        app.waitForScreen(R.id.movieDetailFragment)
        app.waitFor { app.view<View>(R.id.loadingIndicator).visibility == View.GONE }
        assertEquals("", text(R.id.titleText))
        app.click(R.id.playButton)
        assertNull(app.startedIntent())
    }
}
