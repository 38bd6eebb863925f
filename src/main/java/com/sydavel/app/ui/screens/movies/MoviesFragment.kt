/*
 * Shows film categories in a horizontal list and the selected category's films in a six-column
 * paged grid, and opens the detail screen when a film is tapped. A category tap calls
 * viewModel.selectCategory, and the view model then supplies new data to the grid. Three
 * collectors read categories, paged movies and a loading flag from the view model, and they run
 * only while the view is at least STARTED. The binding exists only between onCreateView and
 * onDestroyView, so any code that touches it must run inside that window.
 */
package com.sydavel.app.ui.screens.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.MoviePagingAdapter
import com.sydavel.app.R
import com.sydavel.app.databinding.FragmentMoviesBinding
import com.sydavel.app.domain.models.Movie
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Film categories in a row, the chosen category's films in a paged grid. */
@AndroidEntryPoint
class MoviesFragment : Hilt_MoviesFragment() {

    private var _binding: FragmentMoviesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    private val viewModel: MoviesViewModel by viewModels()

    private lateinit var moviesAdapter: MoviePagingAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMoviesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moviesAdapter = MoviePagingAdapter { navigateToMovie(it) }
        binding.moviesRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 6)
            adapter = moviesAdapter
        }
        categoryAdapter = CategoryAdapter { viewModel.selectCategory(it.categoryId) }
        binding.categoryRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        // Shows the bar while a paging refresh is loading; the isLoading collector below writes to
        // the same bar.
        moviesAdapter.addLoadStateListener { loadState ->
            binding.progressBar.visibility = if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.categories.collect { categoryAdapter.submitList(it) } }
                // submitData suspends until the next PagingData replaces the current one, so
                // collectLatest cancels the old submission, for example after a category change.
                launch { viewModel.movies.collectLatest { moviesAdapter.submitData(it) } }
                launch {
                    viewModel.isLoading.collect { isLoading ->
                        if (moviesAdapter.itemCount == 0) {
                            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun navigateToMovie(movie: Movie) {
        val args = Bundle().apply {
            // These keys must match the ones the movieDetailFragment destination reads from its
            // arguments.
            putInt("streamId", movie.streamId)
            putString("name", movie.name)
            putString("cover", movie.streamIcon)
        }
        findNavController().navigate(R.id.movieDetailFragment, args)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
