/*
 * Runs a video player screen. playStream builds a Stream through the use case and passes its URL
 * to the playback manager. It then starts a loop that saves position and duration to history every
 * five seconds while the history setting is on. For series it keeps series, season and episode
 * number in plain fields and looks up the following episode, which playNextEpisode replays through
 * playStream from position zero. markCurrentAsWatched uses those fields to mark the episode in the
 * series repository. onCleared cancels tracking and stops playback.
 */
package com.sydavel.app.ui.screens.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.domain.models.Episode
import com.sydavel.app.domain.models.HistoryItem
import com.sydavel.app.domain.models.Stream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.Logger
import app.player.PlaybackManager
import app.repository.HistoryRepository
import app.repository.SeriesRepository
import app.settings.SettingsRepository
import usecase.PlayStreamUseCase

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val playStreamUseCase: PlayStreamUseCase,
    private val historyRepository: HistoryRepository,
    private val seriesRepository: SeriesRepository,
    private val appPreferences: SettingsRepository,
    val playerFallbackManager: PlaybackManager
) : ViewModel() {

    /**
     * Null until a stream is built, and unchanged when the use case returns null, so it can still
     * hold the previous stream.
     */
    private val _currentStream = MutableStateFlow<Stream?>(null)
    val currentStream: StateFlow<Stream?> = _currentStream.asStateFlow()

    val playerState = playerFallbackManager.state
    val activePlayer = playerFallbackManager.backend

    /**
     * These four are overwritten at the start of every playStream call, before the stream is
     * checked, so a failed build still replaces them.
     */
    private var currentEpisodeId: String? = null
    private var currentSeriesId: Int? = null
    private var currentSeason: Int? = null
    private var currentEpNum: Int? = null

    private val _nextEpisode = MutableStateFlow<Episode?>(null)
    val nextEpisode: StateFlow<Episode?> = _nextEpisode.asStateFlow()

    // Posição periódica
    private var positionSaveJob: Job? = null

    /**
     * Cancels the earlier loop so only one tracker saves at a time. The first save comes five
     * seconds after start. The setting is read again on each tick, so turning it off skips saves
     * without ending the loop.
     */
    private fun startPositionTracking(contentId: Int, contentType: String, name: String, icon: String?) {
        positionSaveJob?.cancel()
        positionSaveJob = viewModelScope.launch {
            while (isActive) {
                delay(5_000)
                val saveEnabled = appPreferences.saveHistoryFlow.first()
                if (!saveEnabled) continue

                val pos = playerFallbackManager.getPosition()
                val dur = playerFallbackManager.getDuration()

                // Salva o progresso apenas se o vídeo já tiver rodado
                if (pos > 0) {
                    // AUTO-MARCADOR: Se chegou a 95%, marca como assistido
                    if (pos > dur * 0.95 && dur > 0) {
                        // Runs on every tick past 95%, not once. With a duration of 1,200,000 ms,
                        // any position above 1,140,000 ms marks the episode again every five
                        // seconds.
                        markCurrentAsWatched()
                    }

                    // Saved whenever the position is positive, even when the duration is zero.
                    historyRepository.saveProgress(
                        HistoryItem(
                            contentId = contentId,
                            contentType = contentType,
                            name = name,
                            icon = icon,
                            positionMs = pos,
                            durationMs = dur,
                            watchedAt = System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }

    /**
     * Read from the manager on each access, never cached.
     */
    val currentPosition get() = playerFallbackManager.getPosition()
    val duration get() = playerFallbackManager.getDuration()

    suspend fun isAutoPlayNextEnabled(): Boolean =
        appPreferences.autoPlayNextFlow.first()

    /**
     * Does nothing without an episode id. The coroutine also stops when history saving is off or
     * any of the series, season or episode number is null.
     */
    fun markCurrentAsWatched() {
        val epId = currentEpisodeId ?: return
        // Read before the launch: auto-play may switch them to the next episode meanwhile.
        val seriesId = currentSeriesId
        val season = currentSeason
        val epNum = currentEpNum
        viewModelScope.launch {
            val saveEnabled = appPreferences.saveHistoryFlow.first()
            if (!saveEnabled) return@launch

            seriesRepository.markEpisodeWatched(seriesId ?: return@launch, season ?: return@launch, epNum ?: return@launch)
            Logger.forest.info("Episódio $epId marcado como assistido")
        }
    }

    override fun onCleared() {
        super.onCleared()
        positionSaveJob?.cancel()
        playerFallbackManager.stop()
    }

    fun pause() = playerFallbackManager.pause()

    fun playNextEpisode() {
        // A no-op until the lookup started in playStream has filled the next episode. The series
        // id serves as both the content id and the series id.
        val next = _nextEpisode.value ?: return
        playStream(
            contentId = next.seriesId,
            contentType = ContentType.SERIES,
            name = next.title ?: "Episódio ${next.episodeNum}",
            icon = next.movieImage,
            extension = next.containerExtension,
            episodeId = next.episodeId,
            startPositionMs = 0,
            seriesId = next.seriesId,
            seasonNumber = next.seasonNumber,
            episodeNum = next.episodeNum
        )
    }

    fun playStream(
        contentId: Int,
        contentType: ContentType,
        name: String,
        icon: String? = null,
        extension: String = "ts",
        episodeId: String? = null,
        startPositionMs: Long = 0L,
        seriesId: Int? = null,
        seasonNumber: Int? = null,
        episodeNum: Int? = null
    ) {
        currentEpisodeId = episodeId
        currentSeriesId = seriesId
        currentSeason = seasonNumber
        currentEpNum = episodeNum

        val stream = playStreamUseCase.execute(
            contentId = contentId,
            contentType = contentType,
            name = name,
            icon = icon,
            containerExtension = extension,
            episodeId = episodeId
        )

        if (stream == null) {
            Logger.forest.warn("Não foi possível construir URL do stream")
            return
        }

        // Published before play is called, so observers see the new stream as playback starts.
        _currentStream.value = stream

        // isLive is true only for LIVE content.
        playerFallbackManager.play(
            url = stream.url,
            title = stream.name,
            position = startPositionMs,
            isLive = (contentType == ContentType.LIVE)
        )

        // Inicia o salvamento periódico do progresso
        startPositionTracking(contentId, contentType.name.lowercase(), name, icon)

        // The lookup always asks for the same season with episode number plus one, so S2E5 queries
        // season 2, episode 6. Because it runs in a coroutine, nextEpisode keeps its old value
        // until the query returns.
        if (contentType == ContentType.SERIES && seriesId != null && seasonNumber != null && episodeNum != null) {
            viewModelScope.launch {
                _nextEpisode.value = seriesRepository.getEpisode(seriesId, seasonNumber, episodeNum + 1)
            }
        } else {
            _nextEpisode.value = null
        }
    }

    fun resume() = playerFallbackManager.resume()

    fun seekForward(ms: Long = 10_000) = seekTo(currentPosition + ms)

    /**
     * Clamped at zero. A position of 4,000 with the default 10,000 seeks to 0.
     */
    fun seekRewind(ms: Long = 10_000) = seekTo((currentPosition - ms).coerceAtLeast(0))

    fun seekTo(positionMs: Long) = playerFallbackManager.seekTo(positionMs)
}
