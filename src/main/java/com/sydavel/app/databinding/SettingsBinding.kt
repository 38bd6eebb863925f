/*
 * Binds the settings layout's TextView, four SwitchMaterial toggles and two Buttons, each found by
 * id in the private constructor and kept for the binding's lifetime.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.sydavel.app.R

/** View binding for res/layout/settings.xml. */
class SettingsBinding private constructor(val root: View) {
    val username: TextView = root.findViewById(R.id.username)
    val useVlc: SwitchMaterial = root.findViewById(R.id.useVlc)
    val autoPlayNext: SwitchMaterial = root.findViewById(R.id.autoPlayNext)
    val saveHistory: SwitchMaterial = root.findViewById(R.id.saveHistory)
    val parentalControl: SwitchMaterial = root.findViewById(R.id.parentalControl)
    val clearCache: Button = root.findViewById(R.id.clearCache)
    val logout: Button = root.findViewById(R.id.logout)

    companion object {
        // Inflates settings through inflateLayout, which never lets the inflater attach; the root
        // joins parent afterwards only on request and only if parent exists.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.settings, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = SettingsBinding(view)
    }
}
