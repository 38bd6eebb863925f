package com.sydavel.app.ui.screens.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.ApiResult
import app.repository.ChannelRepository
import app.repository.EpgRepository
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class ChannelsViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val epgRepository: EpgRepository
) : ViewModel() {

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)

    /**
     * Emits after this screen stores channels or a programme, so that the list reads them again:
     * Room's paging source misses a write made between its first query and the start of its
     * invalidation tracking.
     */
    private val _stored = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val stored: SharedFlow<Unit> = _stored.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // The paged channels of the selected category, with the programme on air; empty until one is chosen
    @OptIn(ExperimentalCoroutinesApi::class)
    val channels: Flow<PagingData<Channel>> = _selectedCategory
        .flatMapLatest { categoryId ->
            if (categoryId != null) channelRepository.pagedChannels(categoryId) else flowOf(PagingData.empty())
        }
        .cachedIn(viewModelScope)

    /**
     * Categories load on creation, and the first one is selected.
     */
    init {
        viewModelScope.launch {
            _isLoading.value = true
            val result = channelRepository.fetchCategories()
            // Cleared before the first category is selected, whose sync then shows its own loading.
            _isLoading.value = false
            if (result is ApiResult.Success) {
                _categories.value = result.data
                result.data.firstOrNull()?.let { selectCategory(it.categoryId) }
            }
        }
    }

    fun selectCategory(categoryId: String) {
        if (_selectedCategory.value == categoryId) return
        _selectedCategory.value = categoryId
        viewModelScope.launch {
            _isLoading.value = true
            channelRepository.syncCategoryChannels(categoryId)
            _stored.tryEmit(Unit)
            // A sync of a category left since then does not hide the current one's loading.
            if (_selectedCategory.value == categoryId) _isLoading.value = false
        }
    }

    /** Fetches the channel's programme; the list shows it once the EPG rows are stored. */
    fun loadEpgForChannel(epgChannelId: String, streamId: Int) {
        viewModelScope.launch {
            epgRepository.refreshEpg(epgChannelId, streamId)
            _stored.tryEmit(Unit)
        }
    }
}
