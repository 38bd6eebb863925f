/*
 * Binds the fragment_series_detail layout: an ImageView, three TextViews, a Material button, a
 * Material ChipGroup, a RecyclerView and a ProgressBar, each found by id once in the constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.sydavel.app.R

/** View binding for res/layout/fragment_series_detail.xml. */
class FragmentSeriesDetailBinding private constructor(val root: View) {
    val ivCover: ImageView = root.findViewById(R.id.ivCover)
    val tvSeriesTitle: TextView = root.findViewById(R.id.tvSeriesTitle)
    val tvSeriesGenre: TextView = root.findViewById(R.id.tvSeriesGenre)
    val tvSeriesPlot: TextView = root.findViewById(R.id.tvSeriesPlot)
    /**
     * Typed as MaterialButton rather than Button, so Material-only properties of this view are
     * reachable without a cast.
     */
    val btnFavoriteSeries: MaterialButton = root.findViewById(R.id.btnFavoriteSeries)
    /**
     * A ChipGroup, whose chips are added or checked through its own API rather than through a
     * field of this binding.
     */
    val seasonChipGroup: ChipGroup = root.findViewById(R.id.seasonChipGroup)
    val rvEpisodes: RecyclerView = root.findViewById(R.id.rvEpisodes)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // Inflates without letting the inflater attach, then adds the root to parent only when
        // attachToParent is true and parent is non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_series_detail, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentSeriesDetailBinding(view)
    }
}
