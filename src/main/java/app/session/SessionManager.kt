/*
 * Keeps the login session as a SessionState flow and remembers the server config of the last
 * successful login. Construction launches a restore on a background supervisor scope, which reads
 * the saved settings and, if there are any, runs login with them. login publishes Loading, then
 * Connected or Error from the repository's result. logout cancels a pending restore, forgets the
 * config and returns to Idle, and clearSession also wipes the stored session.
 */
package app.session

import android.content.Context
import app.log.Logger
import app.repository.AuthRepository
import api.ApiResult
import com.sydavel.app.server.ServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SessionManager(
    private val authRepository: AuthRepository,
    private val context: Context,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _state = MutableStateFlow<SessionState>(SessionState.Idle)
    val state: StateFlow<SessionState> = _state.asStateFlow()

    private var serverConfig: ServerConfig? = null

    /** The restore started at construction; a logout cancels it, so it cannot log in again. */
    private var restoreJob: Job? = null

    init {
        restoreSession()
    }

    private fun restoreSession() {
        restoreJob = scope.launch {
            _state.value = SessionState.Loading
            // Lê o login salvo e tenta autenticar automaticamente
            val settings = authRepository.getSettings()
            // With no saved login there is nothing to restore, so the state goes back to Idle
            // rather than to Error.
            if (settings == null) {
                _state.value = SessionState.Idle
                return@launch
            }
            val result = login(settings.dns, settings.username, settings.password)
            when (result) {
                is ApiResult.Success -> Logger.forest.i("Sessão restaurada com sucesso.")
                else -> _state.value = SessionState.Error("Sessão expirada. Faça login novamente.")
            }
        }
    }

    suspend fun login(dns: String, username: String, password: String): ApiResult<Unit> {
        _state.value = SessionState.Loading
        val result = authRepository.authenticateXtream(dns, username, password)

        when (result) {
            is ApiResult.Success -> {
                // Only a successful authentication sets serverConfig, so getServerConfig returns
                // null until then.
                val cfg = ServerConfig(dns, username, password)
                serverConfig = cfg
                val user = result.data.userInfo
                // When user info is missing, this falls back to the typed username, a null expiry
                // and "1" connection.
                _state.value = SessionState.Connected(
                    cfg, user?.username ?: username,
                    user?.expDate,
                    user?.maxConnections ?: "1",
                )
                return ApiResult.Success(Unit)
            }
            is ApiResult.Error -> {
                _state.value = SessionState.Error(result.message)
                return result
            }
            else -> return ApiResult.Error(message = "Erro desconhecido")
        }
    }

    fun logout() {
        restoreJob?.cancel()
        serverConfig = null
        _state.value = SessionState.Idle
    }

    /** Apaga a sessão em memória e a sessão guardada no repositório. */
    suspend fun clearSession() {
        logout()
        authRepository.clearSession()
    }

    fun getServerConfig(): ServerConfig? = serverConfig
}
