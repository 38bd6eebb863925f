/*
 * Holds the series_item layout's ImageView and two TextViews, looked up by id once when the
 * binding is built.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/series_item.xml. */
class SeriesItemBinding private constructor(val root: View) {
    val ivSeriesCover: ImageView = root.findViewById(R.id.ivSeriesCover)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvRating: TextView = root.findViewById(R.id.tvRating)

    companion object {
        // Inflates series_item and wraps it; the root is added to parent only when attachToParent
        // is true and parent is non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.series_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = SeriesItemBinding(view)
    }
}
