/*
 * Binds the fragment_login layout's three EditTexts, two Buttons, ProgressBar and two TextViews,
 * found by id in the constructor and held for as long as the binding lives.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.sydavel.app.R

/** View binding for res/layout/fragment_login.xml. */
class FragmentLoginBinding private constructor(val root: View) {
    val activationCodeInput: EditText = root.findViewById(R.id.activationCodeInput)
    val activateButton: Button = root.findViewById(R.id.activateButton)
    val usernameInput: EditText = root.findViewById(R.id.usernameInput)
    val passwordInput: EditText = root.findViewById(R.id.passwordInput)
    val loginButton: Button = root.findViewById(R.id.loginButton)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val statusText: TextView = root.findViewById(R.id.statusText)
    val errorText: TextView = root.findViewById(R.id.errorText)

    companion object {
        // Builds the tree through inflateLayout before the lookups; the root joins parent only
        // when attachToParent is true, otherwise the caller must add it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.fragment_login, parent, attachToParent))

        // Takes a root already inflated from fragment_login, so it can wrap a view created
        // elsewhere without inflating again.
        @JvmStatic
        fun bind(view: View) = FragmentLoginBinding(view)
    }
}
