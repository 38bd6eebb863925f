package app.ui.common

import android.os.Bundle
import androidx.navigation.NavController
import app.di.LayoutResourceIds
import com.sydavel.app.R

/** Opens the player with the arguments it reads, as the live TV screen does for a channel. */
fun NavController.openPlayer(streamId: Int, name: String, icon: String?, contentType: String, extension: String) {
    navigate(LayoutResourceIds.playerFallbackRoute, Bundle().apply {
        putInt("streamId", streamId)
        putString("name", name)
        putString("icon", icon ?: "")
        putString("contentType", contentType)
        putString("containerExtension", extension)
    })
}

/** Opens content where its own screens open it: a channel in the player, a film or series in its detail. */
fun NavController.openContent(contentId: Int, contentType: String, name: String, icon: String?) {
    when (contentType) {
        "live" -> openPlayer(contentId, name, icon, "live", "ts")
        "movie" -> navigate(R.id.movieDetailFragment, Bundle().apply {
            putInt("streamId", contentId)
            putString("name", name)
            putString("cover", icon)
        })
        "series" -> navigate(R.id.seriesDetailFragment, Bundle().apply {
            putInt("seriesId", contentId)
            putString("name", name)
            putString("cover", icon)
        })
    }
}
