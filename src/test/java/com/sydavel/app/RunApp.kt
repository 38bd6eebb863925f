package com.sydavel.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.RunningApp
import java.io.File

/**
 * The README's run (not part of the test suite): starts the stand-in servers, launches the app's
 * launcher activity under Robolectric, prints what the screen shows and saves it as a PNG in
 * target/run/. A fresh start shows login; the activation code entered there is refused by the
 * activation stand-in, which is a licence check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h480dp")
class RunApp {
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(app: RunningApp, name: String) {
        val root = app.activity.window.decorView
        println("---- screen: $name")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/run/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (saved ${file.path})")
    }

    @Test
    fun run() {
        RunningApp().use { app ->
            println("Xtream stand-in at ${app.xtream.url}, activation stand-in at ${app.activation.url}")
            app.launch().waitForScreen(R.id.loginFragment)
            app.waitFor { app.view<TextView>(R.id.statusText).text.isEmpty() }
            show(app, "login")
            app.type(R.id.activationCodeInput, "DEMO-2026")
            app.click(R.id.activateButton)
            app.waitFor { app.view<TextView>(R.id.errorText).text.isNotEmpty() }
            show(app, "activation-refused")
        }
    }
}
