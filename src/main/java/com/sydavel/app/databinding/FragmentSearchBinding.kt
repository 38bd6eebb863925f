/*
 * Binds fragment_search's EditText, three RecyclerViews and four TextViews, each looked up by id
 * once when the binding is built.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/fragment_search.xml. */
class FragmentSearchBinding private constructor(val root: View) {
    val searchInput: EditText = root.findViewById(R.id.searchInput)
    val channelsTitle: TextView = root.findViewById(R.id.channelsTitle)
    val channelResults: RecyclerView = root.findViewById(R.id.channelResults)
    val moviesTitle: TextView = root.findViewById(R.id.moviesTitle)
    val movieResults: RecyclerView = root.findViewById(R.id.movieResults)
    val seriesTitle: TextView = root.findViewById(R.id.seriesTitle)
    val seriesResults: RecyclerView = root.findViewById(R.id.seriesResults)
    val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)

    companion object {
        // Inflates fragment_search through inflateLayout and wraps the result; with attachToParent
        // true the root is added to parent, unless parent is null, in which case it stays
        // detached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_search, parent, attachToParent))

        // Wraps a view already inflated from fragment_search; it should contain every id the
        // fields read.
        @JvmStatic
        fun bind(view: View) = FragmentSearchBinding(view)
    }
}
