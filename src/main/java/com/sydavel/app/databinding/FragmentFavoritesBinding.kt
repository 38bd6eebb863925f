/*
 * Wraps the fragment_favorites layout, keeping its RecyclerView and TextView as fields found by id
 * at construction.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/fragment_favorites.xml. */
class FragmentFavoritesBinding private constructor(val root: View) {
    val rvFavorites: RecyclerView = root.findViewById(R.id.rvFavorites)
    val tvEmpty: TextView = root.findViewById(R.id.tvEmpty)

    companion object {
        // A parent given with attachToParent false still reaches the inflater, which takes its
        // layout params, but the root is left detached; true adds it through addView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_favorites, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FragmentFavoritesBinding(view)
    }
}
