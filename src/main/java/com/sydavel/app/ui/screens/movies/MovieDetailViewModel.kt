/*
 * Holds the detail screen's state for one movie. loadMovie fetches the details, publishes them and
 * then starts watching the favorite status of that movie id. toggleFavorite only writes to the
 * favorite repository and never sets isFavorite itself, so the flag changes only through the
 * collection that checkFavorite started. Until a load has succeeded there is no movie, and a
 * toggle does nothing.
 */
package com.sydavel.app.ui.screens.movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.sydavel.app.domain.models.Favorite
import com.sydavel.app.domain.models.Movie
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.FavoriteRepository
import app.repository.MovieRepository

@HiltViewModel
class MovieDetailViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {

    private val _movie = MutableStateFlow<Movie?>(null)
    val movie: StateFlow<Movie?> = _movie.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The collection started by the latest checkFavorite call. It is null until the first
     * successful load.
     */
    private var favoriteJob: Job? = null

    fun loadMovie(movieId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = movieRepository.fetchMovieDetails(movieId)
            // On failure the earlier movie and favorite state stay as they were, and loading is
            // still cleared.
            if (result is ApiResult.Success) {
                _movie.value = result.data
                checkFavorite(movieId)
            }
            _isLoading.value = false
        }
    }

    private fun checkFavorite(movieId: Int) {
        // The previous load's collection is cancelled, so only the movie loaded last sets the state.
        favoriteJob?.cancel()
        favoriteJob = viewModelScope.launch {
            favoriteRepository.observeByContent(movieId, "movie").collect { fav ->
                _isFavorite.value = fav
            }
        }
    }

    fun toggleFavorite() {
        // Returns without effect until loadMovie has succeeded at least once.
        val movie = _movie.value ?: return
        viewModelScope.launch {
            // Chooses delete or insert from the last value the favorite collection emitted.
            if (_isFavorite.value) {
                favoriteRepository.delete(movie.streamId, "movie")
            } else {
                // The favorite is keyed by the movie's streamId with the type "movie", and a null
                // stream icon is stored as an empty string.
                favoriteRepository.insert(
                    Favorite(
                        contentId = movie.streamId,
                        contentType = "movie",
                        name = movie.name,
                        icon = movie.streamIcon ?: "",
                        categoryId = movie.categoryId
                    )
                )
            }
        }
    }
}
