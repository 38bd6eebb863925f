/*
 * Binds the fragment_channels layout's two RecyclerViews and its ProgressBar; inflate builds the
 * view tree and bind wraps an existing one, and both end in the private constructor that does the
 * lookups.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.R

/** View binding for res/layout/fragment_channels.xml. */
class FragmentChannelsBinding private constructor(val root: View) {
    val categoryRecycler: RecyclerView = root.findViewById(R.id.categoryRecycler)
    val channelRecycler: RecyclerView = root.findViewById(R.id.channelRecycler)
    val loadingView: ProgressBar = root.findViewById(R.id.loadingView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_channels, parent, attachToParent))

        // The view passed in should come from fragment_channels, since every field reads one of
        // that layout's ids.
        @JvmStatic
        fun bind(view: View) = FragmentChannelsBinding(view)
    }
}
