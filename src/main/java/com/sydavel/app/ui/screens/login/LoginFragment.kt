/*
 * Turns form input into view model calls and renders each login state the view model emits.
 * Activate sends the trimmed code with the device id, and login sends the trimmed username with
 * the password as typed. States are collected only while the view is STARTED, and render sets the
 * spinner, the buttons, the status and error text, and navigates home on success.
 */
package com.sydavel.app.ui.screens.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydavel.app.R
import com.sydavel.app.databinding.FragmentLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Login: an activation code gives the server's DNS, then username and password log in to it. A
 * saved login is restored by the view model on its own.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so its state survives a rotation but not the fragment's removal.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activateButton.setOnClickListener {
            // An empty field still calls the view model, with an empty string.
            viewModel.activateCode(binding.activationCodeInput.text.toString().trim(), deviceId())
        }
        binding.loginButton.setOnClickListener {
            // The password is not trimmed, so leading or trailing spaces are sent with it.
            viewModel.authenticate(binding.usernameInput.text.toString().trim(), binding.passwordInput.text.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    private fun render(state: LoginUiState) {
        // Any of these four in-progress states disables both buttons, so a second tap cannot start
        // another request while one runs.
        val busy = state is LoginUiState.VerifyingSession || state is LoginUiState.SyncingData ||
            state is LoginUiState.ActivatingCode || state is LoginUiState.Authenticating
        binding.progressBar.isVisible = busy
        binding.activateButton.isEnabled = !busy
        binding.loginButton.isEnabled = !busy
        // Idle and ErrorState show no status text; an error appears only in errorText.
        binding.statusText.text = when (state) {
            LoginUiState.VerifyingSession -> "Verificando sessão…"
            LoginUiState.SyncingData -> "Sincronizando listas…"
            LoginUiState.ActivatingCode -> "Ativando código…"
            LoginUiState.Authenticating -> "Autenticando…"
            is LoginUiState.DnsReceived -> "Servidor: ${state.dns}"
            is LoginUiState.SuccessState -> state.message
            else -> ""
        }
        // Empty for every state but ErrorState, so any later state clears an old error.
        binding.errorText.text = (state as? LoginUiState.ErrorState)?.message.orEmpty()
        if (state is LoginUiState.SuccessState) {
            findNavController().navigate(R.id.action_login_to_home)
        }
    }

    /** The id Android gives this device and app signer, sent with the activation code. */
    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held.
        _binding = null
    }
}
