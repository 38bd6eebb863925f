/*
 * Gives typed access to the favorite_item layout's ImageView, three TextViews and Button, each
 * found by id in the private constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/favorite_item.xml. */
class FavoriteItemBinding private constructor(val root: View) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    val nameText: TextView = root.findViewById(R.id.nameText)
    val typeText: TextView = root.findViewById(R.id.typeText)
    val addedAtText: TextView = root.findViewById(R.id.addedAtText)
    val removeButton: Button = root.findViewById(R.id.removeButton)

    companion object {
        // Goes through inflateLayout, which never lets the inflater attach; the root is added to
        // parent afterwards only when attachToParent is true and parent is not null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.favorite_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = FavoriteItemBinding(view)
    }
}
