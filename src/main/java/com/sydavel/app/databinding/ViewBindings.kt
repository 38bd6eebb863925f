package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/*
 * No view-binding generator runs in this build, so each binding class in this package is written by
 * hand in the generated form: inflate/bind, root, and the views the code reads, found by id.
 */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val root = inflater.inflate(layout, parent, false)
    if (attachToParent) parent?.addView(root)
    return root
}
