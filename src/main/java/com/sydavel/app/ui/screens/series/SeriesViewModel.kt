/*
 * Keeps the state of a series browsing screen as StateFlows: categories, a paged series list for
 * the selected category, the chosen series with its seasons and episodes, a loading flag and a
 * favorite flag. Creation fetches the categories once, and a successful fetch selects the first
 * category, which swaps the paged list and starts a repository sync. Loading a series stores its
 * info, starts watching its favorite status, then selects its first season, which starts
 * collecting that season's episodes. The episode and favorite collectors are replaced on each new
 * selection, so only the latest series and season feed the flows.
 */
package com.sydavel.app.ui.screens.series

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.FavoriteRepository
import app.repository.SeriesRepository
import api.ApiResult
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.Episode
import com.sydavel.app.domain.models.Favorite
import com.sydavel.app.domain.models.Series
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val seriesRepository: SeriesRepository,
    private val favoriteRepository: FavoriteRepository
) : ViewModel() {

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories = _categories.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory = _selectedCategory.asStateFlow()

    /**
     * flatMapLatest drops the previous category's paging flow whenever the id changes, and a null
     * id (before any category is selected) gives an empty page; cachedIn keeps the loaded pages
     * for the life of viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val seriesList = _selectedCategory.flatMapLatest { categoryId ->
        if (categoryId != null) {
            seriesRepository.observeSeriesByCategory(categoryId)
        } else {
            flowOf(PagingData.empty())
        }
    }.cachedIn(viewModelScope)

    private val _selectedSeries = MutableStateFlow<Series?>(null)
    val series = _selectedSeries.asStateFlow()

    private val _seasons = MutableStateFlow<List<Int>>(emptyList())
    val seasons = _seasons.asStateFlow()

    private val _selectedSeason = MutableStateFlow<Int?>(null)
    val selectedSeason = _selectedSeason.asStateFlow()

    private val _episodes = MutableStateFlow<List<Episode>>(emptyList())
    val episodes = _episodes.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite = _isFavorite.asStateFlow()

    /**
     * These hold the running collectors so that a new selection can cancel the old one; otherwise
     * an earlier season or series could keep writing into _episodes or _isFavorite.
     */
    private var episodesJob: Job? = null
    private var favoriteJob: Job? = null

    init {
        loadCategories()
    }

    fun loadCategories() {
        // Categories that are already loaded are not fetched again, but a successful result with
        // an empty list leaves this empty, so a later call fetches again.
        if (_categories.value.isNotEmpty()) return

        viewModelScope.launch {
            _isLoading.value = true
            val result = seriesRepository.fetchCategories()
            if (result is ApiResult.Success) {
                _categories.value = result.data
                // Seleciona a primeira categoria por defeito se não houver uma selecionada
                if (result.data.isNotEmpty() && _selectedCategory.value == null) {
                    selectCategory(result.data.first().categoryId)
                }
            } else {
                Log.e("SeriesViewModel", "Erro ao carregar categorias")
            }
            _isLoading.value = false
        }
    }

    fun loadSeriesInfo(seriesId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            Log.d("SeriesViewModel", "Carregando info da serie ID: $seriesId")
            try {
                val result = seriesRepository.fetchSeriesInfo(seriesId)
                if (result is ApiResult.Success) {
                    _selectedSeries.value = result.data
                    // The favorite observer starts before the seasons are read. A non-success
                    // result leaves the previous series state as it was, and exceptions from
                    // either repository call are only logged.
                    checkIfFavorite(seriesId)
                    val seasonList = seriesRepository.getSeasons(seriesId)
                    _seasons.value = seasonList
                    // selectSeason needs _selectedSeries to be set first, which happens above;
                    // without a series it only stores the season number.
                    if (seasonList.isNotEmpty()) selectSeason(seasonList.first())
                }
            } catch (e: Exception) {
                Log.e("SeriesViewModel", "Erro ao carregar info da serie: ${e.message}")
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun selectCategory(categoryId: String) {
        // Selecting the id that is already selected skips both the flow change and the sync.
        if (_selectedCategory.value == categoryId) {
            return
        }
        _selectedCategory.value = categoryId
        viewModelScope.launch {
            seriesRepository.syncSeriesByCategory(categoryId)
        }
    }

    fun selectSeason(season: Int) {
        // The old job is cancelled even when no series is set, so stale episodes stop updating.
        episodesJob?.cancel()
        _selectedSeason.value = season
        val currentSeries = _selectedSeries.value ?: return
        
        episodesJob = viewModelScope.launch {
            _isLoading.value = true
            // collect runs until this job is cancelled, and the loading flag is cleared on every
            // emission rather than when collection ends.
            seriesRepository.observeEpisodes(currentSeries.seriesId, season)
                .collect { eps ->
                    _episodes.value = eps
                    _isLoading.value = false
                }
        }
    }

    fun selectSeries(series: Series) {
        val seriesId = series.seriesId
        loadSeriesInfo(seriesId)
    }

    fun toggleFavorite() {
        val current = _selectedSeries.value ?: return
        viewModelScope.launch {
            // The current flag decides between delete and insert; the flag itself changes only
            // through the observer started in checkIfFavorite. A null cover is stored as an empty
            // icon.
            if (_isFavorite.value) {
                favoriteRepository.delete(current.seriesId, "series")
            } else {
                val fav = Favorite(
                    contentId = current.seriesId,
                    contentType = "series",
                    name = current.name,
                    icon = current.cover ?: ""
                )
                favoriteRepository.insert(fav)
            }
        }
    }

    private fun checkIfFavorite(seriesId: Int) {
        favoriteJob?.cancel()
        favoriteJob = viewModelScope.launch {
            // Because this keeps observing, an insert or delete from toggleFavorite comes back
            // here and flips _isFavorite.
            favoriteRepository.observeByContent(seriesId, "series").collectLatest {
                _isFavorite.value = it
            }
        }
    }
}
