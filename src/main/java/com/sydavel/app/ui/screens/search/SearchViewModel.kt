package com.sydavel.app.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import usecase.SearchContentUseCase

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchContentUseCase: SearchContentUseCase
) : ViewModel() {

    // Every search emits, even when its results equal the last ones, so the screen follows each query.
    private val _results = MutableSharedFlow<SearchContentUseCase.Results>(replay = 1).apply { tryEmit(SearchContentUseCase.Results()) }
    val results: SharedFlow<SearchContentUseCase.Results> = _results.asSharedFlow()

    private var searchJob: Job? = null

    /** A newer query cancels the search still running for the older one. */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _results.emit(searchContentUseCase.execute(query))
        }
    }
}
