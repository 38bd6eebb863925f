/*
 * Builds the home screen: a headline, subtitle, three counts and three horizontal rows
 * (recommended movies, recent movies, recent series), plus buttons that navigate to other
 * destinations or start a refresh. Data flows one way, from the view model's uiState, collected
 * while the view is started, into the views; each state is filtered through AdultContentFilter,
 * cut to ten items per row, and submitted to the adapters. The binding and the snackbar belong to
 * the view's lifetime and are released in onDestroyView. onViewCreated must create the adapters
 * before it starts collecting, because the collector submits lists to them.
 */
package com.sydavel.app.ui.screens.home

import app.ui.adapter.MovieAdapter
import app.ui.adapter.SeriesListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydavel.app.domain.models.Movie
import com.sydavel.app.domain.models.Series
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import com.sydavel.app.databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import com.sydavel.app.R
import app.support.AdultContentFilter

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, for example
     * from a callback that fires after the view is gone.
     */
    private val requireBinding: FragmentHomeBinding
        get() = binding!!
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned in setupAdapters; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendedAdapter: MovieAdapter
    private lateinit var recentMoviesAdapter: MovieAdapter
    private lateinit var recentSeriesAdapter: SeriesListAdapter
    /**
     * Holds the indefinite "refreshing" snackbar so a later message or onDestroyView can dismiss
     * it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Text of the message last shown, compared against each collected state so the same message is
     * not shown again when a state carrying it is collected more than once.
     */
    private var lastMessage: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: observeUiState's collector calls submitList, which needs the lateinit
        // adapters created here.
        setupAdapters()
        bindClickListeners()
        observeUiState()
    }

    private fun setupAdapters() {
        recommendedAdapter = MovieAdapter { movie ->
            navigateToMovie(movie)
        }

        recentMoviesAdapter = MovieAdapter { movie ->
            navigateToMovie(movie)
        }

        recentSeriesAdapter = SeriesListAdapter { series ->
            navigateToSeries(series)
        }

        requireBinding.recommendedList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedAdapter
        }

        requireBinding.recentMoviesList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recentMoviesAdapter
        }

        requireBinding.recentSeriesList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recentSeriesAdapter
        }
    }

    private fun bindClickListeners() {
        requireBinding.favoritesButton.setOnClickListener {
            findNavController().navigate(R.id.favoritesFragment)
        }

        requireBinding.moviesButton.setOnClickListener {
            findNavController().navigate(R.id.moviesFragment)
        }

        requireBinding.seriesButton.setOnClickListener {
            findNavController().navigate(R.id.seriesFragment)
        }

        requireBinding.searchButton.setOnClickListener {
            findNavController().navigate(R.id.searchFragment)
        }

        requireBinding.liveButton.setOnClickListener {
            findNavController().navigate(R.id.liveFragment)
        }

        requireBinding.refreshButton.setOnClickListener {
            // Taps made while a load is running are ignored, so no second refresh starts and no
            // extra snackbar appears.
            if (!viewModel.uiState.value.isLoading) {
                // Any previous snackbar is dismissed before the reference is replaced, so none is
                // left on screen with nothing pointing to it.
                snackbar?.dismiss()
                // LENGTH_INDEFINITE keeps this snackbar up until it is dismissed, either when a
                // new message is shown below or in onDestroyView.
                snackbar = Snackbar.make(
                    requireBinding.root,
                    getString(R.string.refreshing_content),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar?.show()
                viewModel.refreshContent()
            }
        }

        requireBinding.settingsButton.setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns. After a restart, a state whose message was already shown can arrive again,
            // which is why lastMessage is checked.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    requireBinding.headlineText.text = state.headline
                    requireBinding.subtitleText.text = state.subtitle
                    requireBinding.movieCountText.text = state.movieCount.toString()
                    requireBinding.seriesCountText.text = state.seriesCount.toString()
                    requireBinding.channelCountText.text = state.channelCount.toString()

                    // Clearing lastMessage lets identical text show again later: a message "X",
                    // then null, then "X" shows the snackbar twice.
                    if (state.message == null) {
                        lastMessage = null
                    }

                    // Each new message is shown only once
                    state.message?.let { msg ->
                        if (msg != lastMessage) {
                            lastMessage = msg
                            // The new message takes the place of the refresh snackbar.
                            snackbar?.dismiss()
                            snackbar = null
                            Snackbar.make(requireBinding.root, msg, Snackbar.LENGTH_SHORT).show()
                        }
                    }

                    // Filtering runs before take(10), so each row gets up to ten allowed items.
                    // For example, 15 recommended movies with 4 filtered out leave 11, and the
                    // first 10 of those are shown.
                    val recommended =
                        AdultContentFilter.filterMovies(state.recommended, requireContext()).take(10)
                    val recentMovies =
                        AdultContentFilter.filterMovies(state.recentMovies, requireContext()).take(10)
                    val recentSeries =
                        AdultContentFilter.filterSeries(state.recentSeries, requireContext()).take(10)
                    recommendedAdapter.submitList(recommended)
                    recentMoviesAdapter.submitList(recentMovies)
                    recentSeriesAdapter.submitList(recentSeries)

                    // A section whose items were all filtered out is hidden with its title.

                    requireBinding.recommendedTitle.visibility =
                        if (recommended.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.recommendedList.visibility =
                        if (recommended.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.recentMoviesTitle.visibility =
                        if (recentMovies.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.recentMoviesList.visibility =
                        if (recentMovies.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.recentSeriesTitle.visibility =
                        if (recentSeries.isEmpty()) View.GONE else View.VISIBLE
                    requireBinding.recentSeriesList.visibility =
                        if (recentSeries.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * The detail destination receives the movie through the bundle keys "streamId", "name" and
     * "cover". Here "cover" comes from streamIcon.
     */
    private fun navigateToMovie(movie: Movie) {
        val bundle = Bundle().apply {
            putInt("streamId", movie.streamId)
            putString("name", movie.name)
            putString("cover", movie.streamIcon)
        }
        findNavController().navigate(R.id.movieDetailFragment, bundle)
    }

    /**
     * The keys match the movie bundle, except the id is passed as "seriesId".
     */
    private fun navigateToSeries(series: Series) {
        val bundle = Bundle().apply {
            putInt("seriesId", series.seriesId)
            putString("name", series.name)
            putString("cover", series.cover)
        }
        findNavController().navigate(R.id.seriesDetailFragment, bundle)
    }

    /**
     * The snackbar is dismissed before the view is torn down. The binding is cleared last, after
     * super.onDestroyView, so nothing keeps the old view hierarchy alive.
     */
    override fun onDestroyView() {
        snackbar?.dismiss()
        snackbar = null
        super.onDestroyView()
        binding = null
    }
}
