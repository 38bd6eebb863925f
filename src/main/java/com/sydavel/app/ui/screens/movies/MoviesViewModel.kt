/*
 * Drives the movies list screen. On creation it fetches the categories and selects the first one.
 * Each new selection does two things: it switches the paged movies flow and starts a sync for that
 * category. movies is derived from the selected id through flatMapLatest, so only the latest
 * selection's paging stream is collected, and cachedIn shares the paged data for the ViewModel's
 * lifetime. The category fetch and every sync share one isLoading flag.
 */
package com.sydavel.app.ui.screens.movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.ApiResult
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.Movie
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.repository.MovieRepository

@HiltViewModel
class MoviesViewModel @Inject constructor(
    private val movieRepository: MovieRepository
) : ViewModel() {

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    /**
     * Private and null until the first selection, which keeps movies empty until then.
     */
    private val _selectedCategory = MutableStateFlow<String?>(null)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Switches to the paged movies of the selected category; empty until one is selected
    val movies: Flow<PagingData<Movie>> = _selectedCategory
        .flatMapLatest { categoryId ->
            if (categoryId != null) {
                movieRepository.getPagedMoviesByCategory(categoryId)
            } else {
                flowOf(PagingData.empty())
            }
        }
        .cachedIn(viewModelScope)

    init {
        loadCategories()
    }

    /**
     * Runs once from init. A later call refetches and selects the first category again, but if
     * that category is already selected, selectCategory returns early and no new sync starts.
     */
    fun loadCategories() {
        viewModelScope.launch {
            _isLoading.value = true
            val result = movieRepository.fetchCategories()
            // Cleared before the first category is selected, whose sync then shows its own loading.
            _isLoading.value = false
            if (result is ApiResult.Success) {
                // On failure the previous category list is kept.
                _categories.value = result.data
                if (result.data.isNotEmpty()) {
                    selectCategory(result.data.first().categoryId)
                }
            }
        }
    }

    fun selectCategory(categoryId: String) {
        // Selecting the same id twice, for example "5" and then "5", leaves the paging stream in
        // place and launches only one sync.
        if (_selectedCategory.value == categoryId) return
        _selectedCategory.value = categoryId
        viewModelScope.launch {
            _isLoading.value = true
            // The sync's outcome is not checked, so loading is cleared whether it worked or not.
            movieRepository.syncMoviesByCategory(categoryId)
            // A sync of a category left since then does not hide the current one's loading.
            if (_selectedCategory.value == categoryId) _isLoading.value = false
        }
    }
}
