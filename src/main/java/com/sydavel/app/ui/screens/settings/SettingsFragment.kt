/*
 * Shows the settings screen: it copies the view model's UI state onto a username label, four
 * switches and a clear-cache button, and sends switch changes and clicks back to the view model.
 * The binding exists only between onCreateView and onDestroyView. onViewCreated binds the
 * listeners first, then collects state while the view is at least STARTED. A state message appears
 * as a toast once, and a logged-out state navigates to login. Clearing the cache first asks for
 * confirmation in a dialog.
 */
package com.sydavel.app.ui.screens.settings

import com.sydavel.app.databinding.SettingsBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import kotlinx.coroutines.launch
import com.sydavel.app.R

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    private val viewModel: SettingsViewModel by viewModels()
    private var binding: SettingsBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding get() = checkNotNull(binding)
    private var lastMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view's binding so the fragment does not hold on to it while it
        // outlives its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeUiState()
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    requireBinding.username.text = "Usuário: ${uiState.username}"
                    // Setting isChecked runs the listeners bound in bindListeners when the value
                    // changes, so a state update can call the matching view model setter with the
                    // same value.
                    requireBinding.useVlc.isChecked = uiState.useVlc
                    requireBinding.autoPlayNext.isChecked = uiState.autoPlayNext
                    requireBinding.saveHistory.isChecked = uiState.saveHistory
                    requireBinding.parentalControl.isChecked = uiState.parentalControl
                    requireBinding.clearCache.isEnabled = !uiState.isClearing

                    // Show each message once until the state clears it
                    val message = uiState.message
                    // Example: message "A" shows a toast, a later emission still carrying "A" does
                    // not, a null resets lastMessage, and then "A" shows again.
                    if (message == null) {
                        lastMessage = null
                    } else if (message != lastMessage) {
                        lastMessage = message
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }

                    // Navigation runs on every emission that arrives while loggedOut is true.
                    if (uiState.loggedOut) {
                        findNavController().navigate(R.id.action_settings_to_login)
                    }
                }
            }
        }
    }

    private fun bindListeners() {
        requireBinding.useVlc.setOnCheckedChangeListener(::onUseVlcChanged)
        requireBinding.autoPlayNext.setOnCheckedChangeListener(::onAutoPlayNextChanged)
        requireBinding.saveHistory.setOnCheckedChangeListener(::onSaveHistoryChanged)
        requireBinding.parentalControl.setOnCheckedChangeListener(::onParentalControlChanged)
        requireBinding.logout.setOnClickListener(::onLogoutClicked)
        requireBinding.clearCache.setOnClickListener(::onClearCacheClicked)
    }

    private fun onUseVlcChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setUseVlcByDefault(isChecked)
    }

    private fun onAutoPlayNextChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setAutoPlayNext(isChecked)
    }

    private fun onSaveHistoryChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setSaveHistory(isChecked)
    }

    private fun onParentalControlChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.setParentalControlEnabled(isChecked)
    }

    private fun onLogoutClicked(view: View) {
        viewModel.logout()
    }

    private fun onClearCacheClicked(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.yes)
            .setMessage(R.string.sure)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes, ::onClearCacheConfirmed)
            .show()
    }

    /**
     * Only the dialog's positive button calls this, so the cache is cleared only after the user
     * confirms.
     */
    private fun onClearCacheConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.clearCache()
    }
}
