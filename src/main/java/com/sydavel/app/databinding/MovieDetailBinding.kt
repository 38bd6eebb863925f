/*
 * Binds the movie_detail layout: an ImageView, three TextViews, a Button, a MaterialButton and a
 * ProgressBar, each found by id once in the constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.sydavel.app.R

/** View binding for res/layout/movie_detail.xml. */
class MovieDetailBinding private constructor(val root: View) {
    val ivCover: ImageView = root.findViewById(R.id.ivCover)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val genreText: TextView = root.findViewById(R.id.genreText)
    val plotText: TextView = root.findViewById(R.id.plotText)
    val playButton: Button = root.findViewById(R.id.playButton)
    /**
     * Declared as MaterialButton while playButton is a plain Button, so only this one exposes
     * Material properties without a cast.
     */
    val favoriteButton: MaterialButton = root.findViewById(R.id.favoriteButton)
    val loadingIndicator: ProgressBar = root.findViewById(R.id.loadingIndicator)

    companion object {
        // Inflates movie_detail through inflateLayout, which attaches the root to parent only when
        // attachToParent is true and parent is non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.movie_detail, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = MovieDetailBinding(view)
    }
}
