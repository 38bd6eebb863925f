/*
 * Flags catalogue items whose name or genre contains an adult marker, so callers can hide such
 * categories, movies and series.
 */
package app.support

import android.content.Context
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.Movie
import com.sydavel.app.domain.models.Series

/** Tells adult content by the names and genres the catalogue gives it. */
object AdultContentFilter {
    private val markers = listOf("adult", "+18", "18+", "xxx")

    /**
     * Case is ignored and nulls never match: a genre of "XXX Filmes" matches, while a null genre
     * does not.
     */
    private fun isAdult(vararg texts: String?) =
        texts.any { text -> text != null && markers.any { text.lowercase().contains(it) } }

    fun isAdultCategory(category: Category): Boolean = isAdult(category.categoryName)

    @Suppress("UNUSED_PARAMETER")
    fun filterMovies(movies: List<Movie>, context: Context): List<Movie> =
        movies.filterNot { isAdult(it.name, it.genre) }

    @Suppress("UNUSED_PARAMETER")
    fun filterSeries(series: List<Series>, context: Context): List<Series> =
        series.filterNot { isAdult(it.name, it.genre) }
}
