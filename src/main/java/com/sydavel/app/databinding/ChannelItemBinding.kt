/*
 * Holds a channel row's icon, name and EPG views, found once when bind wraps the root, so an
 * adapter that rebinds recycled rows reuses them. inflate creates the row view and passes it to
 * bind. Each id must exist in the layout, or construction fails.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/channel_item.xml. */
class ChannelItemBinding private constructor(val root: View) {
    val ivChannelIcon: ImageView = root.findViewById(R.id.ivChannelIcon)
    val channelName: TextView = root.findViewById(R.id.channelName)
    val channelEpg: TextView = root.findViewById(R.id.channelEpg)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.channel_item, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = ChannelItemBinding(view)
    }
}
