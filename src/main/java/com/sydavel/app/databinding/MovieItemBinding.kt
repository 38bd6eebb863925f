/*
 * Holds the movie_item layout's ImageView and TextView, found by id when the binding is built.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/movie_item.xml. */
class MovieItemBinding private constructor(val root: View) {
    val ivPoster: ImageView = root.findViewById(R.id.ivPoster)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)

    companion object {
        // Inflates movie_item detached unless attachToParent is true and a parent is given, then
        // wraps the root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.movie_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = MovieItemBinding(view)
    }
}
