package com.sydavel.app.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import usecase.SearchContentUseCase

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchContentUseCase: SearchContentUseCase
) : ViewModel() {

    private val _results = MutableStateFlow(SearchContentUseCase.Results())
    val results: StateFlow<SearchContentUseCase.Results> = _results.asStateFlow()

    private var searchJob: Job? = null

    /** A newer query cancels the search still running for the older one. */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _results.value = searchContentUseCase.execute(query)
        }
    }
}
