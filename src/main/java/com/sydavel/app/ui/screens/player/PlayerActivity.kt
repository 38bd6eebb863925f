/*
 * Full-screen video player screen. It reads the stream details from the launching intent, asks the
 * view model to play them, and shows whichever backend the view model reports as active: the
 * ExoPlayer view or a SurfaceView handed to the VLC manager. Player state, the current stream and
 * the active backend arrive as flows and drive the loading indicator, the play/pause icon, the
 * title and what happens when playback ends. Key presses, taps and the seek bar control a controls
 * overlay that hides itself 5 s after the last interaction. A self-reposting runnable refreshes
 * the position once per second while the screen is resumed.
 */
package com.sydavel.app.ui.screens.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydavel.app.R
import com.sydavel.app.databinding.ActivityPlayerBinding
import app.player.PlaybackBackend
import app.player.PlayerState
import com.sydavel.app.domain.models.ContentType
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlayerActivity : BasePlayerActivity() {

    /**
     * Assigned in onCreate before any listener, callback or flow collector that reads it is set
     * up, so every later use finds it initialised.
     */
    private lateinit var binding: ActivityPlayerBinding
    private val viewModel: PlayerViewModel by viewModels()
    // Handlers
    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideControlsRunnable = Runnable { hideControls() }
    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Posts itself again every 1000 ms, so one post starts a loop that runs until removeCallbacks.
     * It is started in onResume and after a seek-bar drag, and stopped in onPause, at the start of
     * a drag and in onDestroy.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            progressHandler.postDelayed(this, 1000)
        }
    }
    // Timer automático para ocultar UI
    private val hideDelayMs = 5000L    // 5 segundos

    /**
     * Views, surface callbacks, listeners and flow collectors are all set up before
     * readIntentAndPlay asks the view model to start playback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ Evitar que o ecrã bloqueie
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Evitar bloqueio do ecrã no ExoPlayer
        binding.playerView.keepScreenOn = true

        // Também evitar bloqueio no VLC
        binding.surfaceViewVlc.keepScreenOn = true

        hideSystemUi()
        setupSurface()
        setupClickListeners()
        observeFlows()

        readIntentAndPlay()
    }

    /**
     * Only ACTION_DOWN events are examined; key-up events and keys not listed here go to the
     * default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    // While the overlay is hidden, the first select press only reveals it and is
                    // consumed, so it cannot also trigger the focused button.
                    if (!areControlsVisible()) {
                        showControls()
                        return true
                    }
                    // Controles visíveis → deixa o foco focar no botão
                    return super.dispatchKeyEvent(event)
                }

                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The first arrow press likewise only shows the overlay; later presses restart
                    // the 5 s timer and move focus normally.
                    if (!areControlsVisible()) {
                        showControls()
                        return true
                    }
                    // Reset auto-hide
                    scheduleHideControls()
                    return super.dispatchKeyEvent(event)
                }

                // Back or stop hides a visible overlay and consumes the key. With the overlay
                // hidden there is no return here, so control falls through to the default handling
                // at the end.
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_MEDIA_STOP -> {
                    if (areControlsVisible()) {
                        hideControls()
                        return true
                    }
                }

                // Unlike the select and arrow keys, play/pause acts at once even while the overlay
                // is hidden, and then reveals the overlay.
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_SPACE -> {
                    togglePlayPause()
                    if (!areControlsVisible()) showControls()
                    return true
                }
                // Both media seek keys jump 15000 ms (15 s), the same amount as the on-screen 15 s
                // buttons.
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    viewModel.seekRewind(15000)
                    if (!areControlsVisible()) showControls()
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    viewModel.seekForward(15000)
                    if (!areControlsVisible()) showControls()
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    private fun areControlsVisible(): Boolean =
        binding.controls.visibility == View.VISIBLE



    /**
     * The ExoPlayer view starts with no player and the VLC surface starts invisible; switchPlayer
     * decides which one is shown once the active backend is collected.
     */
    private fun setupSurface() {
        // Inicialmente nenhum player associado à view
        binding.playerView.player = null

        // Iniciar invisível até escolhermos o player
        binding.surfaceViewVlc.visibility = View.INVISIBLE


        viewModel.playerFallbackManager.setSurfaceView(binding.surfaceViewVlc)

        // Callbacks SurfaceHolder para VLC
        binding.surfaceViewVlc.holder.addCallback(object : SurfaceHolder.Callback {
            // The surface view is always re-registered with the manager, but VLC output is bound
            // only while VLC is the active backend.
            override fun surfaceCreated(holder: SurfaceHolder) {
                val player = viewModel.playerFallbackManager
                player.setSurfaceView(binding.surfaceViewVlc)
                if (viewModel.activePlayer.value == PlaybackBackend.VLC) {
                    player.vlcManager.setSurface(binding.surfaceViewVlc)
                }
            }
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                if (viewModel.activePlayer.value == PlaybackBackend.VLC) {
                    viewModel.playerFallbackManager.vlcManager.setSurface(binding.surfaceViewVlc)
                }
            }
            // Detaches VLC output and clears the manager's surface view whatever backend is
            // active, so nothing keeps drawing into a destroyed surface.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewModel.playerFallbackManager.vlcManager.detachSurface()
                viewModel.playerFallbackManager.setSurfaceView(null)
            }
        })


    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { finish() }

        binding.playPauseButton.setOnClickListener {
            togglePlayPause()
        }

        binding.nextButton.setOnClickListener {
            // When there is no next episode, the button only shows a short notice and playback
            // continues.
            if (viewModel.nextEpisode.value != null) {
                viewModel.playNextEpisode()
            } else {
                Snackbar.make(binding.root, "Fim da temporada", Snackbar.LENGTH_SHORT).show()
            }
        }

        binding.restartButton.setOnClickListener {
            viewModel.seekTo(0)
        }

        binding.seekForward15Button.setOnClickListener {
            viewModel.seekForward(15000)
        }

        binding.seekBack15Button.setOnClickListener {
            viewModel.seekRewind(15000)
        }

        binding.seekForward10Button.setOnClickListener {
            viewModel.seekForward(10000)
        }

        binding.seekBack10Button.setOnClickListener {
            viewModel.seekRewind(10000)
        }

        binding.audioButton.setOnClickListener {
            showAudioDialog()
        }

        binding.subtitlesButton.setOnClickListener {
            showSubtitleDialog()
        }

        // Progress and max are in milliseconds, because updateProgress sets max to the duration
        // and progress to the current position.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the time label here; updateProgress writes the label
                // itself when it moves the thumb.
                if (fromUser) {
                    binding.currentTimeText.text = formatTime(progress.toLong())
                }
            }

            // Stops the refresh loop so it cannot move the thumb back during the drag, and cancels
            // auto-hide so the overlay stays up.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                progressHandler.removeCallbacks(progressRunnable)
                mainHandler.removeCallbacks(hideControlsRunnable)

            }

            // Seeks to the released position in ms, then restarts the refresh loop and the 5 s
            // hide timer.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    viewModel.seekTo(it.progress.toLong())
                }
                progressHandler.post(progressRunnable)
                scheduleHideControls()
            }
        })

        binding.root.setOnClickListener {
            if (areControlsVisible()) hideControls() else showControls()
        }
    }

    /**
     * repeatOnLifecycle cancels the three collectors when the activity drops below STARTED and
     * relaunches them on the next start. Separate launches keep one collector from blocking the
     * others, and collectLatest drops unfinished work when a newer value arrives.
     */
    private fun observeFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.currentStream.collectLatest { stream ->
                        stream?.let { binding.titleText.text = it.name }
                    }
                }

                launch {
                    viewModel.playerState.collectLatest { state ->
                        handleState(state)
                    }
                }


                launch {
                    viewModel.activePlayer.collectLatest { player ->
                        switchPlayer(player)
                    }
                }
            }
        }
    }

    /**
     * On every state while ExoPlayer is active, the view is checked against the manager's current
     * player and re-bound if it differs.
     */
    private fun handleState(state: PlayerState) {
        // Garantir associação correta da view para ExoPlayer
        if (viewModel.activePlayer.value == PlaybackBackend.EXOPLAYER) {
            attachPlayerView()
        }

        when (state) {
            is PlayerState.Buffering -> binding.loadingIndicator.visibility = View.VISIBLE
            is PlayerState.Playing -> {
                binding.loadingIndicator.visibility = View.GONE
                binding.playPauseButton.setImageResource(R.drawable.ic_pause_24)
                // Refreshes the position right away instead of waiting up to a second for the next
                // tick.
                updateProgress()
            }

            is PlayerState.Paused -> {
                binding.loadingIndicator.visibility = View.GONE
                binding.playPauseButton.setImageResource(R.drawable.ic_play_24)
            }

            is PlayerState.Ended -> {
                // Ended marks the item as watched first. With a next episode, the auto-play
                // setting is read inside a coroutine and the next episode starts only if it is
                // enabled; otherwise the screen stays open. With no next episode, the activity
                // closes.
                binding.loadingIndicator.visibility = View.GONE

                // ❣️ Marcar episódio como visto
                viewModel.markCurrentAsWatched()

                // ❣️ Seguir para o próximo episódio se auto-play estiver activo
                if (viewModel.nextEpisode.value != null) {
                    lifecycleScope.launch {
                        val play = viewModel.isAutoPlayNextEnabled()
                        if (play) {
                            Snackbar.make(binding.root, "Iniciando próximo episódio...", Snackbar.LENGTH_SHORT).show()
                            viewModel.playNextEpisode()
                        }
                    }
                } else {
                    finish()
                }

            }

            is PlayerState.Error -> {
                binding.loadingIndicator.visibility = View.GONE
                // The error text goes to showMessage, whose retry action closes the activity.
                showMessage(state.message)

            }

            else -> {}
        }
    }

    /**
     * Skipped when the duration is 0 or less, so the bar and labels keep their last values.
     * Example: a 5400000 ms duration sets max to 5400000 and the label to 01:30:00.
     */
    private fun updateProgress() {
        val currentPos = viewModel.currentPosition
        val duration = viewModel.duration

        if (duration > 0) {
            binding.seekBar.max = duration.toInt()
            binding.seekBar.progress = currentPos.toInt()

            binding.currentTimeText.text = formatTime(currentPos)
            binding.durationText.text = formatTime(duration)
        }
    }

    /**
     * Only the Playing state counts as playing, so Buffering, Paused or Error all lead to resume.
     * The icon is set at once, and handleState sets it again when the new state arrives.
     */
    private fun togglePlayPause() {
        val isPlaying = viewModel.playerState.value is PlayerState.Playing
        if (isPlaying) {
            viewModel.pause()
            binding.playPauseButton.setImageResource(R.drawable.ic_play_24)
        } else {
            viewModel.resume()
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_24)
        }
        scheduleHideControls()
    }

    /**
     * Tracks are always read from the ExoPlayer manager, whichever backend is active. If no track
     * reports being selected, checked is -1 and the dialog opens with nothing marked.
     */
    private fun showAudioDialog() {
        val audioTracks = viewModel.playerFallbackManager.exoManager.getAudioTracks()
        if (audioTracks.isEmpty()) {
            Snackbar.make(binding.root, "Nenhuma trilha de áudio disponível", Snackbar.LENGTH_SHORT).show()
            return
        }

        val options = audioTracks.map { it.label }.toTypedArray()
        val checked = audioTracks.indexOfFirst { it.isSelected }

        AlertDialog.Builder(this)
            .setTitle("Selecionar Áudio")
            .setSingleChoiceItems(options, checked) { dialog, which ->
                viewModel.playerFallbackManager.exoManager.selectTrack(audioTracks[which])
                dialog.dismiss()
                scheduleHideControls()
            }
            .show()
    }

    /**
     * The dialog offers a single toggle. Disabling turns text tracks off; enabling turns them on
     * and selects the first listed subtitle track.
     */
    private fun showSubtitleDialog() {
        val exo = viewModel.playerFallbackManager.exoManager
        val subtitleTracks = exo.getSubtitleTracks()

        if (subtitleTracks.isEmpty()) {
            Snackbar.make(binding.root, "Nenhuma legenda disponível", Snackbar.LENGTH_SHORT).show()
            return
        }

        // The label and the action are both fixed from this snapshot taken when the dialog opens.
        val isEnabled = subtitleTracks.any { it.isSelected }
        val enableLabel = if (isEnabled) "Desativar Legendas" else "Ativar Legendas"

        AlertDialog.Builder(this)
            .setTitle("Legendas")
            .setItems(arrayOf(enableLabel)) { dialog, _ ->
                if (isEnabled) {
                    exo.disableTextTrack()
                    Snackbar.make(binding.root, "Legendas desativadas", Snackbar.LENGTH_SHORT).show()
                } else {
                    exo.enableTextTrack()
                    exo.selectTrack(subtitleTracks[0])
                    Snackbar.make(binding.root, "Legendas ativadas", Snackbar.LENGTH_SHORT).show()
                }
                dialog.dismiss()
                scheduleHideControls()
            }
            .show()
    }

    /**
     * Integer division drops milliseconds. Example: 3725000 ms gives 3725 s, which is 1 h 2 min 5
     * s and prints "01:02:05"; 65000 ms has no hours and prints "01:05".
     */
    private fun formatTime(ms: Long): String {
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    private fun showMessage(message: String) {
        // The long snackbar's action closes the activity rather than restarting playback.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.retry)) { finish() }
            .show()
    }

    private fun showNoPlayerMessage() {
        Snackbar.make(binding.root, getString(R.string.player_init_error), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Focus goes to play/pause so D-pad navigation starts from a known button, and the 5 s
     * auto-hide timer starts.
     */
    private fun showControls() {
        binding.controls.visibility = View.VISIBLE
        binding.playPauseButton.requestFocus()
        scheduleHideControls()
    }

    /**
     * Any pending hide stays queued; when it runs, it only sets GONE again, which changes nothing.
     */
    private fun hideControls() {
        binding.controls.visibility = View.GONE
    }

    /**
     * Each call pushes the hide back a full 5 s from now, so the overlay stays up while the user
     * keeps interacting.
     */
    private fun scheduleHideControls() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(hideControlsRunnable, hideDelayMs)
    }

    /**
     * Sticky immersive mode lets swiped-in system bars hide again by themselves. onResume applies
     * the flags again in case they were cleared while the activity was away.
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun readIntentAndPlay() {
        // -1 marks a missing streamId and leads to the error message instead of playback.
        val streamId = intent.getIntExtra("streamId", -1)
        val name = intent.getStringExtra("name") ?: ""
        val icon = intent.getStringExtra("icon")
        val contentType = intent.getStringExtra("contentType") ?: "live"
        val containerExtension = intent.getStringExtra("containerExtension") ?: "ts"
        val episodeId = intent.getStringExtra("episodeId")
        val startPosition = intent.getLongExtra("startPosition", 0L)
        // hasExtra separates an absent value, which becomes null, from one that is present, so the
        // -1 fallback is used only when the extra exists.
        val seriesId = if (intent.hasExtra("seriesId")) intent.getIntExtra("seriesId", -1) else null
        val season = if (intent.hasExtra("season")) intent.getIntExtra("season", -1) else null
        val epNum = if (intent.hasExtra("epNum")) intent.getIntExtra("epNum", -1) else null

        // The type name is upper-cased before lookup, so "live" maps to LIVE; any name with no
        // matching constant also falls back to LIVE.
        val type = try {
            ContentType.valueOf(contentType.uppercase())
        } catch (_: Exception) {
            ContentType.LIVE
        }

        if (streamId != -1) {
            viewModel.playStream(streamId, type, name, icon, containerExtension, episodeId, startPosition, seriesId, season, epNum)
        } else {
            showMessage("Stream inválido")
        }
    }

    /**
     * Pauses playback and stops both handler loops, so neither touches the views while the
     * activity is in the background.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pause()
        progressHandler.removeCallbacks(progressRunnable)
        mainHandler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * Always asks the view model to resume, re-binds the ExoPlayer view if that backend is active,
     * and restarts the once-per-second refresh loop.
     */
    override fun onResume() {
        super.onResume()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (viewModel.activePlayer.value == PlaybackBackend.EXOPLAYER) {
            attachPlayerView()
        }

        viewModel.resume()
        hideSystemUi()
        progressHandler.post(progressRunnable)
    }


    /**
     * The views and the surface are detached from both backends and both loops are cancelled
     * before the manager is stopped.
     */
    override fun onDestroy() {
        binding.playerView.player = null
        viewModel.playerFallbackManager.vlcManager.detachSurface()
        progressHandler.removeCallbacks(progressRunnable)
        mainHandler.removeCallbacks(hideControlsRunnable)
        viewModel.playerFallbackManager.setSurfaceView(null)
        viewModel.playerFallbackManager.stop()
        super.onDestroy()
    }

    /**
     * Assigns only when the manager's current player differs, so repeated calls from handleState
     * do not re-bind the same player.
     */
    private fun attachPlayerView() {
        val player = viewModel.playerFallbackManager.exoManager.getPlayer()
        if (binding.playerView.player != player) {
            binding.playerView.player = player
        }
    }

    /**
     * Only one output is visible at a time. Switching to ExoPlayer detaches VLC output before
     * binding the view; switching to VLC clears the ExoPlayer view before handing the surface to
     * the VLC manager.
     */
    private fun switchPlayer(player: PlaybackBackend) {
        when (player) {
            PlaybackBackend.EXOPLAYER -> {
                binding.playerView.visibility = View.VISIBLE
                binding.surfaceViewVlc.visibility = View.INVISIBLE
                viewModel.playerFallbackManager.vlcManager.detachSurface()
                attachPlayerView()
            }
            PlaybackBackend.VLC -> {
                binding.playerView.player = null
                binding.playerView.visibility = View.INVISIBLE
                binding.surfaceViewVlc.visibility = View.VISIBLE
                viewModel.playerFallbackManager.setSurfaceView(binding.surfaceViewVlc)
                viewModel.playerFallbackManager.vlcManager.setSurface(binding.surfaceViewVlc)
                showNoPlayerMessage()
            }
        }
    }
}
