/*
 * Holds what the home screen shows as one immutable value: greeting texts, catalogue counts,
 * loading and refresh flags, an optional message and error, the content rows and the server name;
 * every field has an empty or false default.
 */
package state

import com.sydavel.app.domain.models.HistoryItem
import com.sydavel.app.domain.models.Movie
import com.sydavel.app.domain.models.Series

data class HomeUiState(
    val headline: String = "",
    val subtitle: String = "",
    val channelCount: Int = 0,
    val movieCount: Int = 0,
    val seriesCount: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val message: String? = null,
    val error: String? = null,
    val recommended: List<Movie> = emptyList(),
    val recentMovies: List<Movie> = emptyList(),
    val recentSeries: List<Series> = emptyList(),
    val history: List<HistoryItem> = emptyList(),
    val serverName: String = ""
)
