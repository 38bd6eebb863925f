/*
 * Plays a URL through LibVLC, optionally onto a SurfaceView, and publishes progress as a
 * PlayerState flow. Each play call tears down the previous player and LibVLC instance, builds new
 * ones, sets the media and starts playback in Buffering. VLC events then update the state through
 * handleEvent. pause, resume, seekTo and currentTime act on the current player and do nothing, or
 * return zero, when there is none.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import app.log.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class VlcPlayer(private val context: Context) {

    /**
     * Created in createLibVlc and freed in release, so there is one instance per play call.
     */
    private var libVlc: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The view now attached to the player's video output; attachSurface uses it to skip attaching
     * the same view again.
     */
    private var surfaceView: SurfaceView? = null

    private val _state = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val state: StateFlow<PlayerState> = _state.asStateFlow()

    /**
     * Kept from the latest play call; handleEvent puts them into PlayerState.Playing.
     */
    private var url: String = ""
    private var title: String = ""

    fun play(url: String, title: String, surfaceView: SurfaceView?) {
        this.url = url
        this.title = title

        try {
            // Frees any earlier player first, which briefly sets the state to Idle before the
            // Buffering set below.
            release()
            val lib = createLibVlc()
            val player = MediaPlayer(lib)
            mediaPlayer = player

            if (surfaceView != null) {
                attachSurface(player, surfaceView)
            }

            val media = Media(lib, Uri.parse(url))
            // The same caching, reconnect and software-decoding settings are given per media as
            // well as globally in createLibVlc.
            media.setHWDecoderEnabled(false, false)
            media.addOption(":network-caching=1500")
            media.addOption(":http-reconnect")
            media.addOption(":avcodec-hw=none")
            media.addOption(":no-mediacodec-dr")
            player.media = media
            // Drops only this local reference; the media has already been handed to the player.
            media.release()

            player.setEventListener { event ->
                handleEvent(event)
            }

            player.play()
            _state.value = PlayerState.Buffering
            Logger.forest.i("VLC (fallback): reproduzindo $title")
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao inicializar VLC")
            _state.value = PlayerState.Error("Erro ao inicializar VLC: ${e.message}", canFallback = false)
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun resume() {
        mediaPlayer?.play()
    }

    fun seekTo(ms: Long) {
        mediaPlayer?.time = ms
    }

    fun release() {
        mediaPlayer?.apply {
            // Removed before stop so the Stopped event that stop fires cannot replace the Idle
            // state set below with Ended.
            setEventListener(null)
            try {
                vlcVout.detachViews()
            } catch (e: Exception) {
                Logger.forest.w(e, "Falha ao desanexar SurfaceView do VLC")
            }
            stop()
            release()
        }
        surfaceView = null
        mediaPlayer = null
        libVlc?.release()
        libVlc = null
        _state.value = PlayerState.Idle
    }

    fun detachSurface() {
        mediaPlayer?.vlcVout?.detachViews()
        surfaceView = null
    }

    fun setSurface(surfaceView: SurfaceView) {
        mediaPlayer?.let { attachSurface(it, surfaceView) }
    }

    val currentTime: Long get() = mediaPlayer?.time ?: 0L

    private fun createLibVlc(): LibVLC {
        val options = arrayListOf(
            "--rtsp-tcp",
            "--network-caching=1500",
            "--http-reconnect",
            "--http-user-agent=appApp/1.0 Android",
            "--avcodec-hw=none",
            "--no-mediacodec-dr",
        )
        return LibVLC(context, options).also { libVlc = it }
    }

    private fun attachSurface(player: MediaPlayer, surfaceView: SurfaceView) {
        // Skips the detach and attach cycle when this same view is already attached.
        if (this.surfaceView === surfaceView && player.vlcVout.areViewsAttached()) return
        player.vlcVout.apply {
            detachViews()
            setVideoView(surfaceView)
            attachViews()
        }
        this.surfaceView = surfaceView
    }

    private fun handleEvent(event: MediaPlayer.Event) {
        // Other event types leave the state as it is, and Playing always reports isLive as true.
        when (event.type) {
            MediaPlayer.Event.Playing -> {
                _state.value = PlayerState.Playing(url, title, isLive = true)
            }
            MediaPlayer.Event.Paused -> {
                _state.value = PlayerState.Paused
            }
            MediaPlayer.Event.Buffering -> {
                _state.value = PlayerState.Buffering
            }
            MediaPlayer.Event.EncounteredError -> {
                Logger.forest.e("VLC erro ao reproduzir: $title")
                _state.value = PlayerState.Error("Erro VLC: stream indisponível", canFallback = false)
            }
            MediaPlayer.Event.EndReached, MediaPlayer.Event.Stopped -> {
                _state.value = PlayerState.Ended
            }
        }
    }
}
