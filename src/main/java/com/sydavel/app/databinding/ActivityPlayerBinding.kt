/*
 * Looks up the player screen's views once, when bind wraps an inflated or existing root, and keeps
 * them as fields so callers avoid repeated findViewById calls. The layout holds both a media3
 * PlayerView and a plain SurfaceView, along with the seek, track and navigation controls. Every
 * field has a non-null type, so an id missing from the layout fails when bind runs, not at first
 * use.
 */
package com.sydavel.app.databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.sydavel.app.R

/** View binding for res/layout/activity_player.xml. */
class ActivityPlayerBinding private constructor(val root: View) {
    val playerView: PlayerView = root.findViewById(R.id.playerView)
    val surfaceViewVlc: SurfaceView = root.findViewById(R.id.surfaceViewVlc)
    val loadingIndicator: ProgressBar = root.findViewById(R.id.loadingIndicator)
    val controls: LinearLayout = root.findViewById(R.id.controls)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val seekBar: SeekBar = root.findViewById(R.id.seekBar)
    val currentTimeText: TextView = root.findViewById(R.id.currentTimeText)
    val durationText: TextView = root.findViewById(R.id.durationText)
    val backButton: Button = root.findViewById(R.id.backButton)
    val restartButton: Button = root.findViewById(R.id.restartButton)
    val seekBack15Button: Button = root.findViewById(R.id.seekBack15Button)
    val seekBack10Button: Button = root.findViewById(R.id.seekBack10Button)
    val playPauseButton: ImageButton = root.findViewById(R.id.playPauseButton)
    val seekForward10Button: Button = root.findViewById(R.id.seekForward10Button)
    val seekForward15Button: Button = root.findViewById(R.id.seekForward15Button)
    val nextButton: Button = root.findViewById(R.id.nextButton)
    val audioButton: Button = root.findViewById(R.id.audioButton)
    val subtitlesButton: Button = root.findViewById(R.id.subtitlesButton)

    companion object {
        // inflate passes the new view on to bind, so both ways of getting a binding end in the
        // same lookups.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateLayout(inflater, R.layout.activity_player, parent, attachToParent))

        // @JvmStatic lets Java callers write ActivityPlayerBinding.bind(view) without going
        // through Companion.
        @JvmStatic
        fun bind(view: View) = ActivityPlayerBinding(view)
    }
}
