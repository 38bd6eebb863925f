/*
 * Shows the downloads list and routes its two row actions: play opens the player screen with the
 * item's content id, name, icon, type and extension, and delete hands the item to the view model.
 * The view model's flow is collected only while the view is STARTED, and each emission replaces
 * the adapter's list and toggles the empty label. The binding exists only from onCreateView to
 * onDestroyView.
 */
package com.sydavel.app.ui.screens.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.DownloadAdapter
import app.ui.common.openPlayer
import com.sydavel.app.databinding.FragmentDownloadsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Downloads with status and progress; a completed one plays, any one can be deleted. */
@AndroidEntryPoint
class DownloadsFragment : Hilt_DownloadsFragment() {

    private var _binding: FragmentDownloadsBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: DownloadsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val downloadAdapter = DownloadAdapter(
            onPlayClick = { findNavController().openPlayer(it.contentId, it.name, it.icon, it.contentType, it.containerExtension) },
            onDeleteClick = { viewModel.delete(it) }
        )
        binding.rvDownloads.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDownloads.adapter = downloadAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and is cancelled with the view, so the binding is not
            // touched after it is cleared.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloads.collect { downloads ->
                    downloadAdapter.submitList(downloads)
                    binding.tvEmpty.isVisible = downloads.isEmpty()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
