/*
 * Backs the settings screen with one SettingsState flow. At construction it copies the server
 * address and username from the session once, then starts four collectors that mirror stored
 * preferences into the state as they change. The setters only write to the settings store, and the
 * new values reach uiState through those collectors. Cache clearing and logout run in
 * viewModelScope and report their outcome through fields of the same state.
 */
package com.sydavel.app.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import app.repository.ChannelRepository
import app.repository.EpgRepository
import app.repository.MovieRepository
import app.repository.SeriesRepository
import app.session.SessionManager
import app.settings.SettingsRepository
import state.SettingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val serverManager: SessionManager,
    private val appPreferences: SettingsRepository,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository,
    private val epgRepository: EpgRepository
) : ViewModel() {

    /**
     * Every write copies the current value, so each update changes only its own fields and keeps
     * the rest.
     */
    private val _uiState = MutableStateFlow(SettingsState())
    val uiState: StateFlow<SettingsState> = _uiState.asStateFlow()

    init {
        loadSettings()
        observePreferences()
    }

    private fun loadSettings() {
        // A null config leaves dns and username as empty strings.
        val config = serverManager.getServerConfig()
        _uiState.value = _uiState.value.copy(
            dns = config?.dns.orEmpty(),
            username = config?.username.orEmpty()
        )
    }

    /**
     * Each collector runs until the ViewModel is cleared, so the state follows later changes to
     * these preferences.
     */
    private fun observePreferences() {
        viewModelScope.launch {
            appPreferences.isVlcFlow.collectLatest { useVlc ->
                _uiState.value = _uiState.value.copy(useVlc = useVlc)
            }
        }
        viewModelScope.launch {
            appPreferences.autoPlayNextFlow.collectLatest { autoPlay ->
                _uiState.value = _uiState.value.copy(autoPlayNext = autoPlay)
            }
        }
        viewModelScope.launch {
            appPreferences.parentalControlFlow.collectLatest { parental ->
                _uiState.value = _uiState.value.copy(parentalControl = parental)
            }
        }
        viewModelScope.launch {
            appPreferences.saveHistoryFlow.collectLatest { saveHistory ->
                _uiState.value = _uiState.value.copy(saveHistory = saveHistory)
            }
        }
    }

    fun clearCache() {
        // Ignore while a clear is already running
        if (_uiState.value.isClearing) return

        // On the main thread, as the preference collectors are: the flag is set before this call
        // returns, and no state write races another. The deletions are Room's suspending calls.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isClearing = true, message = null)
            try {
                // These run one after another. If any throws, the later deletions are skipped and
                // the failure message is shown instead.
                channelRepository.deleteChannelsOlderThan()
                movieRepository.deleteOldMovies()
                seriesRepository.purgeOldEntries()
                epgRepository.deleteOldEpg()
                _uiState.value = _uiState.value.copy(
                    isClearing = false,
                    message = "Cache expirado limpo"
                )
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isClearing = false,
                    message = "Não foi possível limpar o cache"
                )
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // loggedOut becomes true only after clearSession returns. If clearSession throws, the
            // flag is never set.
            serverManager.clearSession()
            _uiState.value = _uiState.value.copy(loggedOut = true)
        }
    }

    /**
     * The state is not touched here. autoPlayNextFlow emits the stored value, and its collector
     * updates autoPlayNext.
     */
    fun setAutoPlayNext(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setAutoPlayNext(enabled)
        }
    }

    fun setParentalControlEnabled(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setParentalControl(enabled)
        }
    }

    fun setSaveHistory(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setSaveHistory(enabled)
        }
    }

    /**
     * Stored through setPlayerType. The value comes back to useVlc through isVlcFlow, not from
     * this call.
     */
    fun setUseVlcByDefault(enabled: Boolean) {
        viewModelScope.launch {
            appPreferences.setPlayerType(enabled)
        }
    }

}
