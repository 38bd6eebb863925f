/*
 * Puts two playback backends behind one command set and one PlayerState flow. Each play resets
 * both managers and starts on ExoPlayer. When ExoPlayer reports an error, its callback switches
 * the backend to VLC and replays the cached url and title. backendState decides which manager
 * receives commands, and a coroutine mirrors only that manager's state into state.
 */
package app.player

import android.view.SurfaceView
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Gerenciador principal de reprodução com fallback ExoPlayer → VLC.
 * Começa sempre pelo ExoPlayer e passa para o VLC quando
 * o ExoPlayer reporta um erro.
 */
class PlaybackManager(
    val exoManager: ExoPlayerManager,
    val vlcManager: VlcPlayer,
) {

    private val backendState = MutableStateFlow(PlaybackBackend.EXOPLAYER)
    val backend = backendState.asStateFlow()

    private val mutableState = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val state = mutableState.asStateFlow()
    /**
     * Cached by play so that switchToVlc can restart the same media on the saved surface.
     */
    private var url = ""
    private var title = ""
    private var position = 0L
    private var isLive = false
    private var surfaceView: SurfaceView? = null

    private var job: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Registered once here; it fires from ExoPlayerManager's onPlayerError.
     */
    init {
        exoManager.setErrorCallback {
            Logger.forest.debug("ExoPlayer falhou, tentando VLC como fallback...")
            switchToVlc()
        }
        startBackendCollection()
    }

    fun getPosition(): Long = when (backendState.value) {
        PlaybackBackend.EXOPLAYER -> exoManager.getCurrentPosition()
        PlaybackBackend.VLC -> vlcManager.currentTime
    }

    /**
     * Only ExoPlayer supplies a duration; under VLC this is 0, the same as ExoPlayerManager's
     * no-player case.
     */
    fun getDuration(): Long = when (backendState.value) {
        PlaybackBackend.EXOPLAYER -> exoManager.getDuration()
        PlaybackBackend.VLC -> 0L
    }

    fun pause() {
        when (backendState.value) {
            PlaybackBackend.EXOPLAYER -> exoManager.pause()
            PlaybackBackend.VLC -> vlcManager.pause()
        }
    }

    fun play(
        url: String,
        title: String,
        position: Long = 0L,
        isLive: Boolean = false,
        surfaceView: SurfaceView? = null,
    ) {
        // A null surfaceView keeps the one stored earlier by play or setSurfaceView.
        val view = surfaceView ?: this.surfaceView
        this.url = url
        this.title = title
        this.position = position
        this.isLive = isLive
        this.surfaceView = view

        // Both backends are reset and ExoPlayer is forced back, so every new play starts on
        // ExoPlayer even after an earlier fallback.
        resetPlayers()
        backendState.value = PlaybackBackend.EXOPLAYER
        exoManager.play(url, title, position, isLive)
        Logger.forest.info("Iniciando reprodução com ExoPlayer: $title")
    }

    fun resume() {
        when (backendState.value) {
            PlaybackBackend.EXOPLAYER -> exoManager.resume()
            PlaybackBackend.VLC -> vlcManager.resume()
        }
    }

    fun seekTo(position: Long) {
        when (backendState.value) {
            PlaybackBackend.EXOPLAYER -> exoManager.seekTo(position)
            PlaybackBackend.VLC -> vlcManager.seekTo(position)
        }
    }

    fun setSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
    }

    /**
     * Unlike resetPlayers, this also returns the backend to EXOPLAYER.
     */
    fun stop() {
        exoManager.release()
        vlcManager.release()
        backendState.value = PlaybackBackend.EXOPLAYER
        mutableState.value = PlayerState.Idle
    }
    private fun startBackendCollection() {
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels the inner collect of the old manager when the backend changes;
            // because a StateFlow emits its current value first, the new manager's state is
            // mirrored at once.
            backend.collectLatest { b ->
                when (b) {
                    PlaybackBackend.EXOPLAYER -> exoManager.state.collect { mutableState.value = it }
                    PlaybackBackend.VLC -> vlcManager.state.collect { mutableState.value = it }
                }
            }
        }
    }

    private fun resetPlayers() {
        exoManager.release()
        vlcManager.release()
        mutableState.value = PlayerState.Idle
    }

    private fun switchToVlc() {
        // Returns early when VLC is already active, so the switch happens at most once per play.
        if (backendState.value == PlaybackBackend.VLC) return

        Logger.forest.info("Alternando para VLC fallback: $title")
        // ExoPlayer is released before the backend flips, so the collector then follows VLC alone.
        exoManager.release()
        backendState.value = PlaybackBackend.VLC
        vlcManager.play(url, title, surfaceView)
    }
}
