/*
 * Holds the favourites as a state flow and removes one by its content id and type.
 */
package com.sydavel.app.ui.screens.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FavoriteRepository
import com.sydavel.app.domain.models.Favorite
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Created through Hilt's view model factory with the repository injected.
 */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {

    /** Newest first, as the table keeps them. */
    val favorites = favoriteRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Deletes by the pair of content id and content type, not by a row id, in a coroutine that
     * ends with the view model.
     */
    fun remove(favorite: Favorite) {
        viewModelScope.launch { favoriteRepository.delete(favorite.contentId, favorite.contentType) }
    }
}
