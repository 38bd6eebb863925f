/*
 * Collects the fragment_home layout's views as typed fields: eight TextViews, seven Buttons and
 * three RecyclerViews, each found by id once in the private constructor. inflate and bind are the
 * only ways to reach that constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/fragment_home.xml. */
class FragmentHomeBinding private constructor(val root: View) {
    val headlineText: TextView = root.findViewById(R.id.headlineText)
    val subtitleText: TextView = root.findViewById(R.id.subtitleText)
    val channelCountText: TextView = root.findViewById(R.id.channelCountText)
    val movieCountText: TextView = root.findViewById(R.id.movieCountText)
    val seriesCountText: TextView = root.findViewById(R.id.seriesCountText)
    val favoritesButton: Button = root.findViewById(R.id.favoritesButton)
    val moviesButton: Button = root.findViewById(R.id.moviesButton)
    val seriesButton: Button = root.findViewById(R.id.seriesButton)
    val searchButton: Button = root.findViewById(R.id.searchButton)
    val liveButton: Button = root.findViewById(R.id.liveButton)
    val settingsButton: Button = root.findViewById(R.id.settingsButton)
    val refreshButton: Button = root.findViewById(R.id.refreshButton)
    val recommendedTitle: TextView = root.findViewById(R.id.recommendedTitle)
    val recommendedList: RecyclerView = root.findViewById(R.id.recommendedList)
    val recentMoviesTitle: TextView = root.findViewById(R.id.recentMoviesTitle)
    val recentMoviesList: RecyclerView = root.findViewById(R.id.recentMoviesList)
    val recentSeriesTitle: TextView = root.findViewById(R.id.recentSeriesTitle)
    val recentSeriesList: RecyclerView = root.findViewById(R.id.recentSeriesList)

    companion object {
        // Inflates fragment_home with the inflater's attachToRoot always false, then attaches by
        // hand only if asked and a parent exists, so a null parent with attachToParent true
        // returns a detached root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_home, parent, attachToParent))

        // Wraps an already-inflated fragment_home root; all eighteen lookups happen here, so the
        // fields hold the views present at this moment and are not refreshed.
        @JvmStatic
        fun bind(view: View) = FragmentHomeBinding(view)
    }
}
