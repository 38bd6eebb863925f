/*
 * Drives the home screen through one HomeUiState flow that several coroutines update, each by
 * copying the current value and changing only its own fields. Construction sets the greeting and
 * date at once, then starts separate coroutines that show saved counts, run a load and follow
 * recent history. A load fetches fresh counts and a full content sync in parallel on the IO
 * dispatcher, reading cached lists meanwhile, and waits for the sync only on a forced refresh.
 * Failures are logged and become either a message or, when no channels are counted, an error.
 */
package com.sydavel.app.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.log.Logger
import app.repository.ChannelRepository
import app.repository.HistoryRepository
import app.repository.MovieRepository
import app.repository.SeriesRepository
import app.session.SessionManager
import app.settings.SettingsRepository
import state.HomeUiState

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    private val historyRepository: HistoryRepository,
    private val serverManager: SessionManager,
    private val appPreferences: SettingsRepository
) : ViewModel() {

    /**
     * Writers always go through copy of the current value, so fields owned by other coroutines,
     * such as history, survive each update.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * The greeting is set synchronously; the other three calls each launch their own coroutine and
     * return immediately.
     */
    init {
        updateGreetingAndDate()
        loadCachedStats()
        loadHomeData()
        observeHistory()
    }

    private fun observeHistory() {
        // This collection runs for the ViewModel's whole life, and each emission of up to 10
        // recent items replaces only the history field.
        viewModelScope.launch {
            historyRepository.observeRecent(10).collect { items ->
                _uiState.value = _uiState.value.copy(history = items)
            }
        }
    }

    /**
     * Carrega contagens do cache imediatamente (sem esperar rede).
     */
    private fun loadCachedStats() {
        // Using first takes just the value currently stored for each count, so the last known
        // totals can show before the network counts in loadHomeData arrive.
        viewModelScope.launch {
            val channels = appPreferences.channelCountFlow.first()
            val movies = appPreferences.movieCountFlow.first()
            val series = appPreferences.seriesCountFlow.first()
            _uiState.value = _uiState.value.copy(
                channelCount = channels,
                movieCount = movies,
                seriesCount = series
            )
        }
    }

    private fun updateGreetingAndDate() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        // Worked case: hour 4 falls to the else branch, hour 12 gives the afternoon greeting, hour
        // 18 the evening one. The hour is read only here, so the greeting does not change while
        // the ViewModel lives.
        val greeting = when {
            hour in 5..11 -> "Bom dia! 👋"
            hour in 12..17 -> "Boa tarde! 👋"
            else -> "Boa noite! 👋"
        }

        val dateFormat = SimpleDateFormat("EEEE, d 'de' MMMM", Locale("pt", "BR"))
        // Brazilian Portuguese weekday names come out lowercase, so only the first character is
        // capitalized.
        val formattedDate = dateFormat.format(Date()).replaceFirstChar { it.uppercase() }

        _uiState.value = _uiState.value.copy(
            headline = greeting,
            subtitle = formattedDate
        )
    }

    /**
     * Carrega os dados da home; as contagens e a sincronização rodam em paralelo.
     *
     * Regra de UX: se a home ja tem dados em memoria e showLoading e falso, a atualizacao
     * e silenciosa em background, sem banner de loading.
     */
    fun loadHomeData(showLoading: Boolean = false, forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // The loading state shows when no positive channel count is known yet or the caller
            // asks for it; otherwise the refresh stays silent.
            if (_uiState.value.channelCount <= 0 || showLoading) {
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    isRefreshing = forceRefresh,
                    message = if (forceRefresh) null else _uiState.value.message,
                    error = null
                )
            }

            try {
                // In supervisorScope a failed child cancels neither the load nor its scope: an
                // awaited failure reaches the catch below, and a sync failure not awaited is dropped.
                supervisorScope {
                    // The three counts run one after another in this child, and saving them lets
                    // loadCachedStats show them on the next start.
                    val countsDeferred = async(Dispatchers.IO) {
                        val channels = channelRepository.syncChannelCount()
                        val movies = movieRepository.getMovieCount()
                        val series = seriesRepository.refreshSeriesCount()
                        appPreferences.saveContentCounts(channels, movies, series)
                        Triple(channels, movies, series)
                    }

                    // These cached reads run while the count child works on the IO dispatcher.
                    val cachedRecentMovies = movieRepository.getRecentMovies(10)
                    val cachedFeaturedMovies = movieRepository.getPopularMovies(10)
                    val cachedRecentSeries = seriesRepository.getRecentSeries(10)
                    // The fallback name is used when there is no server config or its dns is null.
                    val serverName = serverManager.getServerConfig()?.dns ?: "app Premium"

                    // Without forceRefresh this child is never awaited: the state is updated
                    // first, but supervisorScope still waits for the sync before this coroutine
                    // ends.
                    val backgroundSyncDeferred = async(Dispatchers.IO) {
                        channelRepository.syncAllChannels()
                        movieRepository.syncMovies()
                        seriesRepository.syncAllSeries()
                    }

                    // A failure inside the count child is rethrown here and ends the load in the
                    // catch block.
                    val (channelCount, movieCount, seriesCount) = countsDeferred.await()

                    // Na atualização forçada, espera a sincronização e relê as listas.
                    val recentMovies = if (forceRefresh) {
                        // This await must come before the featured and series re-reads below, so all
                        // three lists reflect the finished sync.
                        backgroundSyncDeferred.await()
                        movieRepository.getRecentMovies(10)
                    } else {
                        cachedRecentMovies
                    }

                    val featuredMovies = if (forceRefresh) {
                        movieRepository.getPopularMovies(10)
                    } else {
                        cachedFeaturedMovies
                    }

                    val recentSeries = if (forceRefresh) {
                        seriesRepository.getRecentSeries(10)
                    } else {
                        cachedRecentSeries
                    }

                    // After a forced refresh the message always reads as updated; otherwise the
                    // previous message is kept.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isRefreshing = false,
                        message = if (forceRefresh) "Conteúdo atualizado" else _uiState.value.message,
                        channelCount = channelCount,
                        movieCount = movieCount,
                        seriesCount = seriesCount,
                        recentMovies = recentMovies,
                        recommended = featuredMovies,
                        recentSeries = recentSeries,
                        serverName = serverName
                    )
                }
            } catch (e: Exception) {
                Logger.forest.error(e, "Erro ao carregar dados da home")
                // The error text is set only when the channel count is exactly 0, so a screen that
                // already has data keeps showing it without an error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    message = if (forceRefresh) "Não foi possível atualizar o conteúdo" else _uiState.value.message,
                    error = if (_uiState.value.channelCount == 0) e.message ?: "Erro de conexão" else null
                )
            }
        }
    }

    fun refreshContent() {
        // A refresh is ignored while a visible load is running; silent loads do not set isLoading,
        // so they do not block it.
        if (_uiState.value.isLoading) return
        loadHomeData(showLoading = true, forceRefresh = true)
    }
}
