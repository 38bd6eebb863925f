/*
 * Follows a series from the series list to its detail screen, checking the season chips, the
 * episodes of each season, the favourite toggle and the extras used to play an episode. All three
 * episodes are stored in the database, while the episode list shows only the selected season's.
 */
package com.sydavel.app.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sydavel.app.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    private val app = RunningApp(savedLogin = true).launch()

    @After
    fun close() = app.close()

    private fun episodes() = app.view<RecyclerView>(R.id.rvEpisodes).adapter!!.itemCount
    private fun episodeTitle(position: Int) = app.row(R.id.rvEpisodes, position).findViewById<TextView>(R.id.titleText).text.toString()

    @Test
    fun aSeriesIsOpenedBySeasonFavouritedAndAnEpisodePlayed() {
        app.waitForScreen(R.id.homeFragment)
        app.click(R.id.seriesButton)
        app.waitForScreen(R.id.seriesFragment)
        // The list holds one series, and clicking it opens its detail screen.
        app.waitFor { app.view<RecyclerView>(R.id.seriesRecyclerView).adapter!!.itemCount == 1 }
        app.row(R.id.seriesRecyclerView, 0).performClick()

        app.waitForScreen(R.id.seriesDetailFragment)
        // Two chips named by season number are expected. Season 1 is selected first and lists its
        // two episodes.
        app.waitFor { app.view<TextView>(R.id.tvSeriesTitle).text == "Cidade Alta" && app.view<ChipGroup>(R.id.seasonChipGroup).childCount == 2 }
        assertEquals(listOf("Temporada 1", "Temporada 2"), (0..1).map { (app.view<ChipGroup>(R.id.seasonChipGroup).getChildAt(it) as Chip).text.toString() })
        assertEquals(3, app.database { it.seriesDao.getEpisodes(501).size })
        app.waitFor { episodes() == 2 }
        assertEquals(listOf("Chegada", "Vizinhos"), listOf(episodeTitle(0), episodeTitle(1)))

        // Clicking the second chip switches the list to season 2's single episode.
        app.view<ChipGroup>(R.id.seasonChipGroup).getChildAt(1).performClick()
        app.waitFor { episodes() == 1 && episodeTitle(0) == "Retorno" }

        // The button toggles the favourite. The first click stores (501, "series") and shows
        // "Favoritado"; the second removes it and shows "Favoritar". observeFavorites().first()
        // reads the current list once.
        app.click(R.id.btnFavoriteSeries)
        app.waitFor { app.view<MaterialButton>(R.id.btnFavoriteSeries).text == "Favoritado" }
        assertEquals(listOf(501 to "series"), app.database { db -> db.favoriteDao.observeFavorites().first().map { it.contentId to it.contentType } })
        app.click(R.id.btnFavoriteSeries)
        app.waitFor { app.view<MaterialButton>(R.id.btnFavoriteSeries).text == "Favoritar" }

        // The episode id string "50201" is also passed as the integer streamId, together with
        // season 2 and episode number 1.
        app.row(R.id.rvEpisodes, 0).performClick()
        app.idle()
        val player = app.startedIntent()!!
        assertEquals("50201", player.getStringExtra("episodeId"))
        assertEquals(50201, player.getIntExtra("streamId", -1))
        assertEquals(501, player.getIntExtra("seriesId", -1))
        assertEquals(2, player.getIntExtra("season", -1))
        assertEquals(1, player.getIntExtra("epNum", -1))
        assertEquals("mp4", player.getStringExtra("containerExtension"))
        assertEquals("series", player.getStringExtra("contentType"))
    }
}
