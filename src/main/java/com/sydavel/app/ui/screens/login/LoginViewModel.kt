/*
 * Drives the login screen through one state flow. On creation it tries to restore a saved
 * activation and log in silently. Otherwise the user activates a code, which yields a DNS, and
 * then submits credentials against that DNS. Both successful paths end in preloadData, which loads
 * catalogue data before reporting success. receivedDns is the state that links activateCode to
 * authenticate, so a code must be activated, or a session restored, before authenticate can
 * proceed, and resetState clears it again.
 */
package com.sydavel.app.ui.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.log.Logger
import app.repository.AuthRepository
import app.repository.ChannelRepository
import app.repository.MovieRepository
import app.repository.SeriesRepository
import app.session.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val serverManager: SessionManager,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.Idle)
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Set from the activation response or from saved settings; while it is empty, authenticate
     * stops with an error before any network call.
     */
    private var receivedDns: String = ""

    init {
        checkExistingSession()
    }

    private fun checkExistingSession() {
        viewModelScope.launch {
            _uiState.value = LoginUiState.VerifyingSession
            // No saved activation, null settings or a login result that is not Success all fall
            // through to Idle, so the manual activation flow is shown.
            if (authRepository.getSavedActivation()) {
                val config = authRepository.getSettings()
                if (config != null) {
                    receivedDns = config.dns
                    val loginResult = serverManager.login(config.dns, config.username, config.password)
                    if (loginResult is ApiResult.Success) {
                        preloadData()
                        return@launch
                    }
                }
            }
            _uiState.value = LoginUiState.Idle
        }
    }

    private fun preloadData() {
        // The state is set before launching, so the UI switches to syncing before any network work
        // starts.
        _uiState.value = LoginUiState.SyncingData
        viewModelScope.launch {
            try {
                // The initial sync runs to completion even if the scope is cancelled
                withContext(Dispatchers.IO + NonCancellable) {
                    Logger.forest.info("Iniciando sincronização obrigatória...")
                    // The three category fetches run concurrently, so the awaits below wait
                    // roughly as long as the slowest fetch, not the sum of all three.
                    val liveTask = async { channelRepository.fetchCategories() }
                    val movieTask = async { movieRepository.fetchCategories() }
                    val seriesTask = async { seriesRepository.fetchCategories() }

                    val liveCategories = liveTask.await()
                    val movieCategories = movieTask.await()
                    val seriesCategories = seriesTask.await()

                    // Only the first category of each type is synced. An error result or an empty
                    // list skips that type without failing the sync, so movies failing while live
                    // and series succeed still ends in SuccessState.
                    if (liveCategories is ApiResult.Success && liveCategories.data.isNotEmpty()) {
                        channelRepository.syncCategoryChannels(liveCategories.data.first().categoryId)
                    }
                    if (movieCategories is ApiResult.Success && movieCategories.data.isNotEmpty()) {
                        movieRepository.syncMoviesByCategory(movieCategories.data.first().categoryId)
                    }
                    if (seriesCategories is ApiResult.Success && seriesCategories.data.isNotEmpty()) {
                        seriesRepository.syncSeriesByCategory(seriesCategories.data.first().categoryId)
                    }
                }
                _uiState.value = LoginUiState.SuccessState("Bem-vindo")
            } catch (e: Exception) {
                // Only a thrown exception reaches ErrorState here; failed ApiResult values are
                // skipped silently above.
                Logger.forest.error(e, "Erro na sincronização")
                _uiState.value = LoginUiState.ErrorState("Falha ao carregar listas: ${e.message}")
            }
        }
    }

    fun activateCode(code: String, deviceId: String) {
        if (code.isBlank()) {
            _uiState.value = LoginUiState.ErrorState("Código de ativação inválido")
            return
        }
        viewModelScope.launch {
            _uiState.value = LoginUiState.ActivatingCode
            val result = authRepository.activate(code, deviceId)
            if (result is ApiResult.Success) {
                receivedDns = result.data
                _uiState.value = LoginUiState.DnsReceived(result.data)
            } else if (result is ApiResult.Error) {
                _uiState.value = LoginUiState.ErrorState(result.message)
            }
        }
    }

    fun authenticate(username: String, password: String) {
        // Checked before the credentials, so a missing activation is reported even when the fields
        // are also blank.
        if (receivedDns.isBlank()) {
            _uiState.value = LoginUiState.ErrorState("DNS não disponível. Ative o código primeiro.")
            return
        }
        if (username.isBlank() || password.isBlank()) {
            _uiState.value = LoginUiState.ErrorState("Preencha usuário e senha")
            return
        }
        viewModelScope.launch {
            _uiState.value = LoginUiState.Authenticating
            val authResult = authRepository.authenticateXtream(receivedDns, username, password)
            if (authResult is ApiResult.Success) {
                // Credentials are stored as soon as the Xtream check passes, before the session
                // login, so they stay saved even if that login then fails.
                authRepository.activateAndStore(receivedDns, username, password)
                val loginResult = serverManager.login(receivedDns, username, password)
                if (loginResult is ApiResult.Error) {
                    _uiState.value = LoginUiState.ErrorState(loginResult.message)
                    return@launch
                }
                // preloadData starts its own coroutine, so this coroutine ends here while the sync
                // continues.
                preloadData()
            } else if (authResult is ApiResult.Error) {
                _uiState.value = LoginUiState.ErrorState(authResult.message)
            }
        }
    }

    fun resetState() {
        // Clearing receivedDns forces a new activation before authenticate will run again.
        _uiState.value = LoginUiState.Idle
        receivedDns = ""
    }
}
