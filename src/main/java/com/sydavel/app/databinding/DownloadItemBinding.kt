/*
 * Finds a download row's views once, when bind wraps the root: the icon, name, size, status,
 * progress bar, and play and delete buttons. Keeping them as fields lets an adapter set text and
 * listeners on recycled rows without new lookups. inflate creates the row and ends in bind; every
 * id must be present, or construction throws.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/download_item.xml. */
class DownloadItemBinding private constructor(val root: View) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    val nameText: TextView = root.findViewById(R.id.nameText)
    val sizeText: TextView = root.findViewById(R.id.sizeText)
    val statusText: TextView = root.findViewById(R.id.statusText)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val playButton: Button = root.findViewById(R.id.playButton)
    val deleteButton: Button = root.findViewById(R.id.deleteButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.download_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = DownloadItemBinding(view)
    }
}
