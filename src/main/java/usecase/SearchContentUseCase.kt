/*
 * Runs one name search for each content kind and bundles the three lists into Results; the query
 * is trimmed first, and when nothing remains an empty Results comes back without calling any
 * repository.
 */
package usecase

import app.repository.ChannelRepository
import app.repository.MovieRepository
import app.repository.SeriesRepository
import com.sydavel.app.domain.models.Channel
import com.sydavel.app.domain.models.Movie
import com.sydavel.app.domain.models.Series

/** Searches the cached channels, films and series by name; a blank query finds nothing. */
class SearchContentUseCase(
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository,
    private val seriesRepository: SeriesRepository
) {
    data class Results(
        val channels: List<Channel> = emptyList(),
        val movies: List<Movie> = emptyList(),
        val series: List<Series> = emptyList()
    )

    /**
     * The same limit goes to each of the three searches separately, so the default of 20 applies
     * to channels, films and series each.
     */
    suspend fun execute(query: String, limit: Int = 20): Results {
        val text = query.trim()
        /**
         * A query of only spaces, such as "  ", trims to empty and yields three empty lists.
         */
        if (text.isEmpty()) return Results()
        return Results(
            channels = channelRepository.searchChannels(text, limit),
            movies = movieRepository.searchMovies(text, limit),
            series = seriesRepository.searchSeries(text, limit)
        )
    }
}
