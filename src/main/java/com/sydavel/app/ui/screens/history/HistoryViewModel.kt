/*
 * Turns the repository's recent-history stream into screen state and runs clear and delete calls
 * in viewModelScope.
 */
package com.sydavel.app.ui.screens.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.HistoryRepository

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val historyRepository: HistoryRepository,
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream running 5 seconds after the last collector leaves,
     * so brief gaps such as rotation don't restart it; readers see emptyList() until the first
     * emission.
     */
    val history = historyRepository.observeRecent(100)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun clearAll() {
        viewModelScope.launch { historyRepository.deleteAll() }
    }

    fun deleteItem(id: Int, contentType: String) {
        viewModelScope.launch { historyRepository.deleteByContent(id, contentType) }
    }
}
