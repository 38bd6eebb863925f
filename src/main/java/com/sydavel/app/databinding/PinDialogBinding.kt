/*
 * Binds the pin_dialog layout's Material TextInputLayout, the TextInputEditText and a Button,
 * found by id in the constructor.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sydavel.app.R

/** View binding for res/layout/pin_dialog.xml. */
class PinDialogBinding private constructor(val root: View) {
    /**
     * Kept beside pinInput because the TextInputLayout, not the edit text, carries Material's hint
     * and error display.
     */
    val pinLayout: TextInputLayout = root.findViewById(R.id.pinLayout)
    val pinInput: TextInputEditText = root.findViewById(R.id.pinInput)
    val confirmButton: Button = root.findViewById(R.id.confirmButton)

    companion object {
        // Inflates pin_dialog; a dialog usually has no parent, and with a null parent
        // attachToParent has no effect.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.pin_dialog, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = PinDialogBinding(view)
    }
}
