/*
 * Wraps a single Media3 ExoPlayer that streams through the injected OkHttp client and turns its
 * listener callbacks into a PlayerState flow. play() creates the player on first use, stores the
 * url, title and live flag, and starts buffering. The listener then moves the state through
 * Buffering, Playing, Paused, Ended or Error, and calls publishPlaying to snapshot position and
 * duration. Track listing reads the current player's tracks, but track choices are written to the
 * shared selector's parameters. An error first sets an Error state and then fires the registered
 * callback.
 */
package app.player

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient

/**
 * Motor primário de reprodução usando Media3 ExoPlayer.
 * Inclui seleção de tracks de áudio e legenda
 * e aviso de erros por callback para permitir o fallback.
 */
class ExoPlayerManager(
    private val context: Context,
    private val trackSelector: DefaultTrackSelector,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * One track inside a group; index is the track's position within that group, and selectTrack
     * passes it straight into the override.
     */
    data class TrackInfo(
        val group: Tracks.Group,
        val index: Int,
        val label: String,
        val isSelected: Boolean,
    )

    /**
     * Null until createPlayer or play runs, and again after release; most calls then do nothing or
     * return 0 or an empty list.
     */
    private var player: ExoPlayer? = null

    private var isLive = false
    private var errorCallback: (() -> Unit)? = null
    private val mutableState = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val state = mutableState.asStateFlow()
    /**
     * url, title and isLive are kept from the last play() so that listener callbacks can build a
     * Playing state.
     */
    private var url = ""
    private var title = ""

    /**
     * Changing the selector's parameters makes an attached player redo track selection; text stays
     * off until enableTextTrack clears the flag.
     */
    fun disableTextTrack() {
        trackSelector.parameters = trackSelector.parameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    }

    fun enableTextTrack() {
        trackSelector.parameters = trackSelector.parameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .build()
    }

    fun getAudioTracks(): List<TrackInfo> = getTracksOfType(C.TRACK_TYPE_AUDIO)

    fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

    fun getDuration(): Long = player?.duration ?: 0L

    fun getPlayer(): ExoPlayer? = player

    fun getSubtitleTracks(): List<TrackInfo> = getTracksOfType(C.TRACK_TYPE_TEXT)

    fun createPlayer(): ExoPlayer {
        // Releasing first means only one player exists at a time, and the state is reset to Idle
        // before the new player is built.
        release()

        // Every request from this player goes through okHttpClient with a fixed User-Agent header.
        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
            .setDefaultRequestProperties(
                mapOf("User-Agent" to "appApp/1.0 Android"),
            )

        val ms = DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory)

        val exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(ms)
            .build()

        // From here on, the listener drives this player's state changes.
        exoPlayer.addListener(createListener())
        player = exoPlayer
        return exoPlayer
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun play(
        url: String,
        title: String,
        position: Long,
        isLive: Boolean,
    ) {
        this.url = url
        this.title = title
        this.isLive = isLive

        // Reuses the current player, so repeated play calls swap the media without rebuilding the
        // player.
        val p = player ?: createPlayer()
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .build()

        p.setMediaItem(mediaItem)
        // Seeking before prepare makes loading start at the requested position, and Buffering is
        // published at once instead of waiting for the first callback.
        p.seekTo(position)
        p.prepare()
        p.playWhenReady = true

        mutableState.value = PlayerState.Buffering
    }

    fun release() {
        player?.apply {
            stop()
            release()
        }
        player = null
        mutableState.value = PlayerState.Idle
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * setOverrideForType replaces any earlier override of the same track type, so picking a second
     * audio track drops the first choice.
     */
    fun selectTrack(trackInfo: TrackInfo) {
        if (player == null) return
        trackSelector.parameters = trackSelector.parameters
            .buildUpon()
            .setOverrideForType(
                TrackSelectionOverride(trackInfo.group.mediaTrackGroup, trackInfo.index),
            )
            .build()
    }

    fun setErrorCallback(callback: () -> Unit) {
        errorCallback = callback
    }

    private fun createListener(): Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Only a Playing state becomes Paused, and only a Paused one Playing again, so
            // Buffering, Error and Ended are never overwritten here.
            if (!isPlaying && mutableState.value is PlayerState.Playing) {
                mutableState.value = PlayerState.Paused
            } else if (isPlaying && mutableState.value is PlayerState.Paused) {
                player?.let { publishPlaying(it) }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // The player goes idle right after it reports an error; the Error state stays.
                Player.STATE_IDLE -> if (mutableState.value !is PlayerState.Error) mutableState.value = PlayerState.Idle
                Player.STATE_BUFFERING -> mutableState.value = PlayerState.Buffering
                Player.STATE_READY -> {
                    val p = player ?: return
                    // Ready after a seek while paused stays Paused.
                    if (p.playWhenReady) publishPlaying(p) else mutableState.value = PlayerState.Paused
                }

                Player.STATE_ENDED -> mutableState.value = PlayerState.Ended
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // canFallback is always true here, and the state is set before errorCallback runs.
            mutableState.value = PlayerState.Error(
                message = error.message ?: "Erro de reprodução",
                code = error.errorCode,
                canFallback = true,
            )
            errorCallback?.invoke()
        }
    }

    private fun publishPlaying(p: ExoPlayer) {
        // ExoPlayer reports C.TIME_UNSET, a negative value, when the duration is unknown, as for
        // many live streams; clamping publishes 0 instead.
        val duration = p.duration.coerceAtLeast(0L)
        // The position is a snapshot taken at this moment; later progress has to be read through
        // getCurrentPosition.
        mutableState.value = PlayerState.Playing(
            url = url,
            title = title,
            positionMs = p.currentPosition,
            durationMs = duration,
            isLive = isLive,
        )
    }

    private fun getTracksOfType(type: Int): List<TrackInfo> {
        // With no player there are no tracks, so the list is empty.
        val p = player ?: return emptyList()
        val tracks = p.currentTracks
        val trackInfos = mutableListOf<TrackInfo>()

        tracks.groups.forEachIndexed { _, group ->
            if (group.type == type) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    // The label falls back to the language, then to a running number over all
                    // tracks of this type: with two audio groups of one track each, where the
                    // second track has neither label nor language, it becomes Trilha 2.
                    val label = format.label
                        ?: format.language
                        ?: "Trilha ${trackInfos.size + 1}"
                    val selected = group.isTrackSelected(i)
                    trackInfos.add(
                        TrackInfo(
                            group = group,
                            index = i,
                            label = label,
                            isSelected = selected,
                        ),
                    )
                }
            }
        }

        return trackInfos
    }
}
