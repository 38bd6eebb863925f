/*
 * Drives the favourites, history and downloads screens of a logged-in app under Robolectric. Each
 * test first seeds the database, then launches the app, then checks what a list shows and what its
 * row buttons do. Seeding comes before launch so each screen reads those rows when it first loads.
 * items and rowText read a list's adapter count and one row's text. openTab reaches the screens
 * that sit on the bottom navigation bar, and close shuts the app after every test.
 */
package com.sydavel.app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.FavoriteRepository
import app.repository.HistoryRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydavel.app.R
import com.sydavel.app.domain.models.Favorite
import com.sydavel.app.domain.models.HistoryItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * JUnit builds a new ListsTest for each test method, so every test gets its own RunningApp.
     * The tests expect savedLogin = true to let launch reach the home screen without logging in.
     */
    private val app = RunningApp(savedLogin = true)

    @After
    fun close() = app.close()

    /**
     * Counts through the adapter rather than the laid-out children, so rows scrolled off screen
     * still count. The !! fails the test if the list has no adapter yet.
     */
    private fun items(id: Int) = app.view<RecyclerView>(id).adapter!!.itemCount
    private fun rowText(list: Int, position: Int, id: Int) = app.row(list, position).findViewById<TextView>(id).text.toString()

    /**
     * Waits for home first so the bottom bar exists. It then selects the tab by id and waits for a
     * destination with that same id, so each menu item id must equal its navigation destination
     * id.
     */
    private fun openTab(destination: Int) {
        app.waitForScreen(R.id.homeFragment)
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = destination
        app.waitForScreen(destination)
    }

    @Test
    fun favouritesAreListedOpenedAndRemoved() {
        // The favourites have addedAt 1000 and 2000, and the later one, the series, is expected
        // first, so this list is ordered newest added first.
        app.database { db ->
            FavoriteRepository(db.favoriteDao).insert(Favorite(contentId = 1001, contentType = "movie", name = "Fuga Noturna", addedAt = 1000))
            FavoriteRepository(db.favoriteDao).insert(Favorite(contentId = 501, contentType = "series", name = "Cidade Alta", addedAt = 2000))
        }
        app.launch().waitForScreen(R.id.homeFragment)
        app.click(R.id.favoritesButton)
        app.waitForScreen(R.id.favoritesFragment)
        app.waitFor { items(R.id.rvFavorites) == 2 }
        assertEquals(listOf("Cidade Alta", "Fuga Noturna"), (0..1).map { rowText(R.id.rvFavorites, it, R.id.nameText) })
        // The type column shows contentType in upper case: "series" is shown as "SERIES".
        assertEquals("SERIES", rowText(R.id.rvFavorites, 0, R.id.typeText))

        // Row 1 is the film with id 1001, and its detail screen receives that id under the
        // "streamId" argument.
        app.row(R.id.rvFavorites, 1).performClick()
        app.waitForScreen(R.id.movieDetailFragment)
        assertEquals(1001, app.screen!!.requireArguments().getInt("streamId"))
        // Going back must return to favourites with both rows still listed before one is removed.
        app.navController.popBackStack()
        app.waitForScreen(R.id.favoritesFragment)

        // Removing row 0, the series, leaves only the film. Because the list is not empty, tvEmpty
        // stays GONE.
        app.row(R.id.rvFavorites, 0).findViewById<View>(R.id.removeButton).performClick()
        app.waitFor { items(R.id.rvFavorites) == 1 && rowText(R.id.rvFavorites, 0, R.id.nameText) == "Fuga Noturna" }
        assertEquals(View.GONE, app.view<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun historyIsListedNewestFirstAndCleared() {
        app.database { db ->
            val history = HistoryRepository(db.historyDao)
            // Position 30,000 of 60,000 ms is half watched, so this row's progress bar must read
            // 50. Its watchedAt is a minute earlier than the live item's, so it comes second.
            history.saveProgress(HistoryItem(contentId = 1001, contentType = "movie", name = "Fuga Noturna", positionMs = 30_000, durationMs = 60_000, watchedAt = System.currentTimeMillis() - 60_000))
            history.saveProgress(HistoryItem(contentId = 101, contentType = "live", name = "Notícias 24h", watchedAt = System.currentTimeMillis()))
        }
        app.launch()
        openTab(R.id.historyFragment)
        app.waitFor { items(R.id.rvHistory) == 2 }
        assertEquals(listOf("Notícias 24h", "Fuga Noturna"), (0..1).map { rowText(R.id.rvHistory, it, R.id.nameText) })
        assertEquals(50, app.row(R.id.rvHistory, 1).findViewById<android.widget.ProgressBar>(R.id.progressBar).progress)

        // Deleting one row and then clearing the rest covers both removal paths. Once the list is
        // empty, tvEmpty shows and btnClear is hidden.
        app.row(R.id.rvHistory, 0).findViewById<View>(R.id.deleteButton).performClick()
        app.waitFor { items(R.id.rvHistory) == 1 }
        app.click(R.id.btnClear)
        app.waitFor { items(R.id.rvHistory) == 0 && app.view<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, app.view<View>(R.id.btnClear).visibility)
    }

    @Test
    fun aCompletedDownloadIsListedPlayedAndDeleted() {
        // The download row is written with raw SQL into the downloads table: status 'completed',
        // with 2048 of 2048 bytes downloaded.
        app.database { db ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO downloads (content_id, content_type, name, stream_url, file_size, downloaded_bytes, status, created_at, container_extension) " +
                    "VALUES (1001, 'movie', 'Fuga Noturna', 'http://127.0.0.1/movie/1001.mp4', 2048, 2048, 'completed', 1, 'mp4')")
        }
        app.launch()
        openTab(R.id.downloadsFragment)
        app.waitFor { items(R.id.rvDownloads) == 1 }
        // A size of 2048 bytes is shown as 2048 / 1024 = "2.0 KB".
        assertEquals("2.0 KB", rowText(R.id.rvDownloads, 0, R.id.sizeText))
        assertEquals("COMPLETED", rowText(R.id.rvDownloads, 0, R.id.statusText))

        // idle lets the click's work finish before the started intent is read. That intent must
        // carry the download's id and content type.
        app.row(R.id.rvDownloads, 0).findViewById<View>(R.id.playButton).performClick()
        app.idle()
        val player = app.startedIntent()!!
        assertEquals(1001, player.getIntExtra("streamId", -1))
        assertEquals("movie", player.getStringExtra("contentType"))

        // Deleting the only download empties the list and shows tvEmpty.
        app.row(R.id.rvDownloads, 0).findViewById<View>(R.id.deleteButton).performClick()
        app.waitFor { items(R.id.rvDownloads) == 0 && app.view<View>(R.id.tvEmpty).visibility == View.VISIBLE }
    }
}
