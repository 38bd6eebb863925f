/*
 * Checks search across channels, movies and series in a logged-in app. A query fills one result
 * list per kind; a channel result starts the player, and a series result opens that series' detail
 * screen. found counts a list's rows only while the list is visible, so a hidden list counts as
 * zero.
 */
package com.sydavel.app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app = RunningApp(savedLogin = true).launch()

    @After
    fun close() = app.close()

    private fun found(id: Int) = app.view<RecyclerView>(id).let { if (it.visibility == View.VISIBLE) it.adapter!!.itemCount else 0 }

    @Test
    fun aQueryFindsEachKindAndOpensAResult() {
        app.waitForScreen(R.id.homeFragment)
        // Home syncs the whole catalogue in the background.
        app.waitFor { app.database { it.channelDao.getChannelCount() } == 5 && app.database { it.seriesDao.getCount() } == 2 }
        app.click(R.id.searchButton)
        app.waitForScreen(R.id.searchFragment)

        // "Noturn" matches part of one channel name and one movie name, and no series name. The
        // channel found, 301, starts the player as live content.
        app.type(R.id.searchInput, "Noturn")
        app.waitFor { found(R.id.channelResults) == 1 && found(R.id.movieResults) == 1 }
        assertEquals(0, found(R.id.seriesResults))
        app.row(R.id.channelResults, 0).performClick()
        app.idle()
        val player = app.startedIntent()!!
        assertEquals(301, player.getIntExtra("streamId", -1))
        assertEquals("live", player.getStringExtra("contentType"))

        // A blank query empties every list without showing the empty message. A query that matches
        // nothing does show it.
        app.type(R.id.searchInput, " ")
        app.waitFor { found(R.id.channelResults) == 0 && found(R.id.movieResults) == 0 }
        assertEquals(View.GONE, app.view<View>(R.id.tvEmpty).visibility)
        app.type(R.id.searchInput, "zzz")
        app.waitFor { app.view<View>(R.id.tvEmpty).visibility == View.VISIBLE }

        app.type(R.id.searchInput, "Cidade")
        app.waitFor { found(R.id.seriesResults) == 1 }
        app.row(R.id.seriesResults, 0).performClick()
        app.waitForScreen(R.id.seriesDetailFragment)
        assertEquals(501, app.screen!!.requireArguments().getInt("seriesId"))
    }
}
