/*
 * Converts series data between network responses, database entities and domain models, and also
 * turns stored episodes into domain Episode objects. toSeriesEntity guards single fields with
 * fallbacks. toSeriesEntityList adds a per-item guard that drops a whole series if its mapping
 * still throws. A shared Gson instance stores the backdrop value as JSON text.
 */
package app.mapper

import android.util.Log
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.data.database.entities.SeriesEntity
import com.sydavel.app.domain.models.Episode
import com.sydavel.app.domain.models.Series
import com.sydavel.app.network.models.XtreamSeriesResponse
import com.google.gson.Gson

object SeriesMapper {
    
    /**
     * Copies fields one to one; the youtubeTrailer and episodeRunTime kept on the entity are not
     * passed to Series.
     */
    fun toSeries(entity: SeriesEntity): Series {
        return Series(
            seriesId = entity.seriesId,
            name = entity.name,
            cover = entity.cover,
            categoryId = entity.categoryId,
            plot = entity.plot,
            director = entity.director,
            genre = entity.genre,
            releaseDate = entity.releaseDate,
            rating = entity.rating,
            rating5based = entity.rating5based,
            cast = entity.cast,
            backdropPath = entity.backdropPath
        )
    }
    
    fun toSeriesList(entities: List<SeriesEntity>): List<Series> {
        return entities.map { toSeries(it) }
    }
    
    /**
     * Created once with the object and reused for every backdrop conversion.
     */
    private val gson = Gson()
    
    /**
     * If reading seriesId or rating5based throws, 0 or 0.0 is stored. A missing name becomes "Sem
     * nome" and a missing category an empty string.
     */
    fun toSeriesEntity(response: XtreamSeriesResponse): SeriesEntity {
        return SeriesEntity(
            seriesId = try { response.seriesId } catch (e: Exception) { 0 },
            name = response.name ?: "Sem nome",
            cover = response.cover,
            categoryId = response.categoryId ?: "",
            plot = response.plot,
            cast = response.cast,
            director = response.director,
            genre = response.genre,
            releaseDate = response.releaseDate,
            rating = when (val raw = response.rating) {
                // Null and blank text give null, and non-blank text is kept. Any other value is
                // stored through toString.
                null -> null
                is String -> raw.takeIf { it.isNotBlank() }
                else -> raw.toString()
            },
            rating5based = try { response.rating5based } catch (e: Exception) { 0.0 },
            youtubeTrailer = response.youtubeTrailer,
            episodeRunTime = response.episodeRunTime,
            backdropPath = (response.backdropPath?.let { jsonArray ->
                try {
                    // The backdrop value is stored as its JSON text; a null backdrop skips this
                    // step and stays null.
                    gson.toJson(jsonArray)
                } catch (e: Exception) {
                    // A serialization failure leaves the backdrop null instead of failing the
                    // series.
                    null
                }
            })
        )
    }
    
    fun toSeriesEntityList(responses: List<XtreamSeriesResponse>): List<SeriesEntity> {
        // Drops each item whose mapping throws, so the result can be shorter than the input. For
        // example, 10 responses with one failure give 9 entities in their original order.
        return responses.mapNotNull { 
            try {
                toSeriesEntity(it)
            } catch (e: Exception) {
                // Only the exception message is logged, not which series failed.
                Log.e("SeriesMapper", "Erro fatal ao mapear série: ${e.message}")
                null
            }
        }
    }

    /**
     * A null or blank container extension falls back to "mkv" here, not the "mp4" used for movies.
     */
    fun toEpisode(entity: EpisodeEntity): Episode {
        return Episode(
            episodeId = entity.episodeId,
            seriesId = entity.seriesId,
            seasonNumber = entity.seasonNumber,
            episodeNum = entity.episodeNum,
            title = entity.title,
            containerExtension = entity.containerExtension.takeIf { !it.isNullOrBlank() } ?: "mkv",
            plot = entity.plot,
            duration = entity.duration,
            movieImage = entity.movieImage,
            releaseDate = entity.releaseDate,
            rating = entity.rating,
            isWatched = entity.isWatched
        )
    }
}
