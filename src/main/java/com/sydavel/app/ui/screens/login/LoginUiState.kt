/*
 * Every state the login screen renders: idle, four busy steps, the received DNS, success with a
 * message, and an error with its message.
 */
package com.sydavel.app.ui.screens.login

sealed class LoginUiState {
    object Idle : LoginUiState()
    object VerifyingSession : LoginUiState()
    object SyncingData : LoginUiState()
    object ActivatingCode : LoginUiState()
    object Authenticating : LoginUiState()
    data class DnsReceived(val dns: String) : LoginUiState()
    data class SuccessState(val message: String) : LoginUiState()
    data class ErrorState(val message: String) : LoginUiState()
}
