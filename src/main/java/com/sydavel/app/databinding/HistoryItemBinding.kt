/*
 * Binds the history_item layout's three TextViews, ProgressBar and Button, found by id once when
 * the binding is built.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/history_item.xml. */
class HistoryItemBinding private constructor(val root: View) {
    val nameText: TextView = root.findViewById(R.id.nameText)
    val typeText: TextView = root.findViewById(R.id.typeText)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val watchedAtText: TextView = root.findViewById(R.id.watchedAtText)
    val deleteButton: Button = root.findViewById(R.id.deleteButton)

    companion object {
        // inflateLayout passes attachToRoot false to the inflater and attaches afterwards only on
        // request, so the returned root is always the inflated layout itself, never its parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.history_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = HistoryItemBinding(view)
    }
}
