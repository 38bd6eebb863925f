/*
 * Binds the fragment_series layout's two RecyclerViews and ProgressBar, found by id once in the
 * private constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/fragment_series.xml. */
class FragmentSeriesBinding private constructor(val root: View) {
    val categoryRecyclerView: RecyclerView = root.findViewById(R.id.categoryRecyclerView)
    val seriesRecyclerView: RecyclerView = root.findViewById(R.id.seriesRecyclerView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // Attachment happens in inflateLayout after inflation, by addView, and only for a non-null
        // parent with attachToParent true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_series, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentSeriesBinding(view)
    }
}
