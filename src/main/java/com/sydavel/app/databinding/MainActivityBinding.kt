/*
 * Binds the main_activity layout's BottomNavigationView and NavigationRailView, both looked up by
 * id in the private constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigationrail.NavigationRailView
import com.sydavel.app.R

/** View binding for res/layout/main_activity.xml. */
class MainActivityBinding private constructor(val root: View) {
    val bottomNav: BottomNavigationView = root.findViewById(R.id.bottomNav)
    val sideNav: NavigationRailView = root.findViewById(R.id.sideNav)

    companion object {
        // With attachToParent false, the default, the root is returned detached, ready to be set
        // as content by the caller.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.main_activity, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = MainActivityBinding(view)
    }
}
