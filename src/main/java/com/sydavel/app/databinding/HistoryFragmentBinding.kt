/*
 * Exposes the history_fragment layout's RecyclerView, Button and TextView, each looked up by id in
 * the private constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/history_fragment.xml. */
class HistoryFragmentBinding private constructor(val root: View) {
    val rvHistory: RecyclerView = root.findViewById(R.id.rvHistory)
    val btnClear: Button = root.findViewById(R.id.btnClear)
    val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)

    companion object {
        // Inflates history_fragment and wraps it; the default parent null and attachToParent false
        // give a detached root for the caller to place.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.history_fragment, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = HistoryFragmentBinding(view)
    }
}
