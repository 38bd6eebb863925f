package app.support

import android.util.Base64

/** Decodes the base64 text that Xtream's short EPG sends; text that is not base64 is kept. */
object TextCleaner {
    fun clean(text: String?): String? {
        if (text == null) return null
        return try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8).trim()
        } catch (e: IllegalArgumentException) {
            text.trim()
        }
    }
}
