/*
 * Shows one movie's details and lets the user play it or mark it as a favorite. onViewCreated
 * reads the "streamId" argument, asks the view model to load that movie, wires up the buttons, and
 * collects the view model's movie, favorite and loading flows into the views while the view is
 * started. The play button passes the loaded movie's fields to the player screen. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.sydavel.app.ui.screens.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import coil.dispose
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import com.sydavel.app.databinding.MovieDetailBinding
import kotlinx.coroutines.launch
import com.sydavel.app.R

@AndroidEntryPoint
class MovieDetailFragment : Hilt_MovieDetailFragment() {

    private val viewModel: MovieDetailViewModel by viewModels()
    private var _binding: MovieDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding, so all view
     * access must stay within the view lifecycle.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MovieDetailBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // -1 stands for absent arguments; in that case no load is requested and the views keep
        // their layout defaults.
        val streamId = arguments?.getInt("streamId") ?: -1
        if (streamId != -1) {
            viewModel.loadMovie(streamId)
        }

        setupClickListeners()

        // Posting defers the focus request until the button is attached and laid out, so
        // requestFocus acts on a view that can take focus.
        binding.playButton.post {
            focusFirstButton()
        }

        observeState()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors are cancelled when the view falls below STARTED and relaunched
            // on restart, so no binding write happens while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.movie.collect { movie ->
                        movie?.let {
                            binding.titleText.text = it.name
                            binding.plotText.text = it.plot ?: "Sem sinopse disponível."
                            binding.genreText.text = it.genre ?: ""

                            binding.ivCover.load(it.streamIcon) {
                                crossfade(true)
                                placeholder(R.drawable.ic_movie)
                                error(R.drawable.ic_movie)
                            }
                        }
                    }
                }
                launch {
                    viewModel.isFavorite.collect { isFav ->
                        val icon = if (isFav) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
                        binding.favoriteButton.setIconResource(icon)
                        binding.favoriteButton.setIconTintResource(if (isFav) R.color.white else R.color.gray_500)
                    }
                }
                launch {
                    viewModel.isLoading.collect { isLoading ->
                        binding.loadingIndicator.isVisible = isLoading
                    }
                }
            }
        }
    }

    private fun focusFirstButton() {
        binding.playButton.requestFocus()
    }

    private fun setupClickListeners() {
        binding.playButton.setOnClickListener { openPlayer() }
        binding.favoriteButton.setOnClickListener { onFavoriteClicked() }
    }

    private fun openPlayer() {
        // Returns early until a movie has loaded, so a tap during loading does nothing.
        val movie = viewModel.movie.value ?: return
        val bundle = Bundle().apply {
            putInt("streamId", movie.streamId)
            putString("name", movie.name)
            putString("containerExtension", movie.containerExtension)
            // A missing icon is sent as an empty string rather than null.
            putString("icon", movie.streamIcon ?: "")
            putString("contentType", "movie")
        }
        findNavController().navigate(R.id.action_movieDetailFragment_to_playerFragment, bundle)
    }

    private fun onFavoriteClicked() {
        viewModel.toggleFavorite()
    }

    override fun onDestroyView() {
        // Cancels any pending cover load while the binding still exists, so a late image does not
        // target a destroyed view.
        binding.ivCover.dispose()
        super.onDestroyView()
        _binding = null
    }
}
