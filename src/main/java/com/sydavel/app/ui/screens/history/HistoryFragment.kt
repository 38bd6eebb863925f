/*
 * Shows the viewing history in a vertical list, with an empty-state label and a clear button.
 * onViewCreated wires the adapter first, then the click listener, then a collector of
 * viewModel.history. Each emitted list goes to the adapter and switches between the empty label
 * and the clear button. Delete and clear taps go to the view model, and the list is redrawn only
 * when history emits again.
 */
package com.sydavel.app.ui.screens.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.HistoryAdapter
import com.sydavel.app.databinding.HistoryFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment() {

    private var _binding: HistoryFragmentBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView. Outside that window,
     * the !! throws.
     */
    private val binding get() = _binding!!
    private val viewModel: HistoryViewModel by viewModels()
    /**
     * Must be assigned in setupRecyclerView before observeHistory runs, because the collector
     * calls submitList on it.
     */
    private lateinit var historyAdapter: HistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupClickListeners()
        observeHistory()
    }

    private fun setupRecyclerView() {
        historyAdapter = HistoryAdapter(
            onItemClick = { /* History item clicked */ },
            onDeleteClick = { item ->
                viewModel.deleteItem(item.contentId, item.contentType)
            }
        )

        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }
    }

    private fun setupClickListeners() {
        binding.btnClear.setOnClickListener {
            viewModel.clearAll()
        }
    }

    private fun observeHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, so binding is never touched after the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.history.collect { history ->
                    historyAdapter.submitList(history)
                    // An empty list shows the empty label and hides the clear button. Any items do
                    // the opposite, so only one of the two is visible.
                    binding.tvEmpty.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
                    binding.btnClear.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }
}
