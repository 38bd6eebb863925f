/*
 * Searches as the user types and shows matching channels, films and series in three horizontal
 * lists, each with its own title. Every text change calls viewModel.search. While the view is
 * STARTED, the fragment collects results and refills all three adapters, then shows or hides each
 * section. The view model replays an initial empty result, so the screen starts with every section
 * hidden. A tap on any result goes through openContent with the content type "live", "movie" or
 * "series".
 */
package com.sydavel.app.ui.screens.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ChannelAdapter
import app.ui.adapter.MovieAdapter
import app.ui.adapter.SeriesListAdapter
import app.ui.common.openContent
import usecase.SearchContentUseCase
import com.sydavel.app.databinding.FragmentSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Searches channels, films and series by name; a result opens where its own screens open it. */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channelAdapter = ChannelAdapter(
            onChannelClick = { findNavController().openContent(it.streamId, "live", it.name, it.streamIcon) },
            onBindChannel = {}
        )
        val movieAdapter = MovieAdapter { findNavController().openContent(it.streamId, "movie", it.name, it.streamIcon) }
        // Series open by seriesId and cover, whereas channels and films pass streamId and
        // streamIcon.
        val seriesAdapter = SeriesListAdapter { findNavController().openContent(it.seriesId, "series", it.name, it.cover) }
        horizontal(binding.channelResults, channelAdapter)
        horizontal(binding.movieResults, movieAdapter)
        horizontal(binding.seriesResults, seriesAdapter)

        // Runs on each edit, including one that clears the field; a null Editable becomes an empty
        // query.
        binding.searchInput.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { results ->
                    channelAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(results.channels))
                    movieAdapter.submitList(results.movies)
                    seriesAdapter.submitList(results.series)
                    // Each title and its list share the same condition, so an empty category
                    // disappears entirely.
                    binding.channelsTitle.isVisible = results.channels.isNotEmpty()
                    binding.channelResults.isVisible = results.channels.isNotEmpty()
                    binding.moviesTitle.isVisible = results.movies.isNotEmpty()
                    binding.movieResults.isVisible = results.movies.isNotEmpty()
                    binding.seriesTitle.isVisible = results.series.isNotEmpty()
                    binding.seriesResults.isVisible = results.series.isNotEmpty()
                    // The empty message needs both results equal to a fresh default Results and a
                    // non-blank query. For example, typing "zz" with no matches shows it, while
                    // clearing the field hides it again.
                    binding.tvEmpty.isVisible = results == SearchContentUseCase.Results() &&
                        binding.searchInput.text.isNotBlank()
                }
            }
        }
    }

    /**
     * Sets up a list to scroll horizontally and attaches its adapter; used for all three result
     * lists.
     */
    private fun horizontal(list: RecyclerView, listAdapter: RecyclerView.Adapter<*>) {
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = listAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept after onDestroyView.
        _binding = null
    }
}
