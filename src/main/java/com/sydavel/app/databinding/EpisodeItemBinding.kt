/*
 * Holds the episode_item layout's ImageView and four TextViews, each found by id once when the
 * binding is built and kept for later reads.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/episode_item.xml. */
class EpisodeItemBinding private constructor(val root: View) {
    val ivThumbnail: ImageView = root.findViewById(R.id.ivThumbnail)
    val episodeNumber: TextView = root.findViewById(R.id.episodeNumber)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val durationText: TextView = root.findViewById(R.id.durationText)
    val plotText: TextView = root.findViewById(R.id.plotText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.episode_item, parent, attachToParent))

        // Wraps a view already inflated from episode_item; the lookups run in the constructor, so
        // later changes to that tree do not show in these fields.
        @JvmStatic
        fun bind(view: View) = EpisodeItemBinding(view)
    }
}
