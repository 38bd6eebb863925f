/*
 * Shows a paged grid of series under a horizontal category strip; tapping a category asks the view
 * model to filter, and tapping a series opens the detail screen. onViewCreated binds the view,
 * builds both adapters, then starts collectors that push view-model flows into them while the view
 * is at least STARTED. The progress bar is set from two sources, the paging refresh state and the
 * view model's loading flag. The binding lives only between onViewCreated and onDestroyView.
 */
package com.sydavel.app.ui.screens.series

import app.ui.adapter.CategoryAdapter
import app.ui.adapter.SeriesPagingAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydavel.app.domain.models.Series
import dagger.hilt.android.AndroidEntryPoint
import com.sydavel.app.databinding.FragmentSeriesBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.sydavel.app.R

@AndroidEntryPoint
class SeriesFragment : Hilt_SeriesFragment(R.layout.fragment_series) {

    private var _binding: FragmentSeriesBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so touch it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SeriesViewModel by viewModels()

    private lateinit var seriesAdapter: SeriesPagingAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSeriesBinding.bind(view)

        setupLists()
        observeState()
    }

    private fun setupLists() {
        seriesAdapter = SeriesPagingAdapter { navigateToSeries(it) }
        binding.seriesRecyclerView.apply {
            // Fixed six-column grid, whatever the screen width.
            layoutManager = GridLayoutManager(context, 6)
            adapter = seriesAdapter
            setHasFixedSize(true)
        }

        categoryAdapter = CategoryAdapter { viewModel.selectCategory(it.categoryId) }
        binding.categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // Reacts only to a refresh load, so paging in more items while scrolling does not show the
        // bar.
        seriesAdapter.addLoadStateListener { loadState ->
            val isLoading = loadState.refresh is LoadState.Loading
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.categories.collect { categoryAdapter.submitList(it) }
                }

                launch {
                    // collectLatest drops an unfinished submitData when newer paging data arrives,
                    // such as after a category change.
                    viewModel.seriesList.collectLatest { seriesAdapter.submitData(it) }
                }

                launch {
                    viewModel.isLoading.collect { isLoading ->
                        // Only drive the indicator from here while the list is still empty
                        if (seriesAdapter.itemCount == 0) {
                            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun navigateToSeries(series: Series) {
        val args = Bundle().apply {
            // The detail destination gets the id, name and cover under these keys.
            putInt("seriesId", series.seriesId)
            putString("name", series.name)
            putString("cover", series.cover)
        }
        findNavController().navigate(R.id.seriesDetailFragment, args)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone; the collectors above also stop, since
        // they are tied to the view lifecycle.
        _binding = null
    }
}
