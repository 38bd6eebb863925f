/*
 * Exposes the repository's downloads as a state flow and deletes one by its id in a coroutine tied
 * to the view model.
 */
package com.sydavel.app.ui.screens.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DownloadRepository
import com.sydavel.app.domain.models.Download
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadsViewModel @Inject constructor(
    private val downloadRepository: DownloadRepository
) : ViewModel() {

    /**
     * Starts as an empty list; the upstream stays collected for 5000 ms after the last subscriber
     * leaves, so a quick rotation does not restart it.
     */
    val downloads = downloadRepository.observeDownloads()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun delete(download: Download) {
        viewModelScope.launch { downloadRepository.deleteDownload(download.id) }
    }
}
