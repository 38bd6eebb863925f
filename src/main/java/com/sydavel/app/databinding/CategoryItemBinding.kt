/*
 * Wraps a category row's root view and finds its single TextView when constructed. inflate and
 * bind are the two ways to get one, and a missing categoryName id fails at once.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/category_item.xml. */
class CategoryItemBinding private constructor(val root: View) {
    val categoryName: TextView = root.findViewById(R.id.categoryName)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.category_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = CategoryItemBinding(view)
    }
}
