/*
 * Login session states that SessionManager publishes: idle, loading, connected with server
 * details, or an error with an optional code.
 */
package app.session

import com.sydavel.app.server.ServerConfig

sealed class SessionState {
    object Idle : SessionState()
    object Loading : SessionState()
    data class Connected(
        val config: ServerConfig,
        val username: String,
        val expiresAt: String?,
        val maxConnections: String,
    ) : SessionState()
    data class Error(val message: String, val code: Int = -1) : SessionState()
}
