/*
 * Maps VOD movie data in both directions: toMovieEntity builds the stored row from a network
 * response, and toMovie builds the domain Movie from that row. Both paths turn a null or blank
 * container extension into "mp4", while a value such as "mkv" is kept.
 */
package app.mapper

import com.sydavel.app.data.database.entities.MovieEntity
import com.sydavel.app.domain.models.Movie
import com.sydavel.app.network.models.XtreamVodResponse

object MovieMapper {
    
    /**
     * Renames two fields on the way: actors becomes cast and backdropPath becomes backdropPathUrl.
     */
    fun toMovie(entity: MovieEntity): Movie {
        return Movie(
            streamId = entity.streamId,
            name = entity.name,
            streamIcon = entity.streamIcon,
            categoryId = entity.categoryId,
            containerExtension = entity.containerExtension.takeIf { !it.isNullOrBlank() } ?: "mp4",
            rating = entity.rating,
            rating5Based = entity.rating5based,
            plot = entity.plot,
            director = entity.director,
            genre = entity.genre,
            releaseDate = entity.releaseDate,
            cast = entity.actors,
            duration = entity.duration,
            backdropPathUrl = entity.backdropPath
        )
    }
    
    fun toMovieList(entities: List<MovieEntity>): List<Movie> {
        return entities.map { toMovie(it) }
    }
    
    /**
     * Only identity, category, extension, ratings and added come from the response; plot,
     * director, genre and the like are not set here. If reading rating5based throws, 0.0 is
     * stored.
     */
    fun toMovieEntity(response: XtreamVodResponse): MovieEntity {
        return MovieEntity(
            streamId = response.streamId,
            name = response.name ?: "Sem nome",
            streamIcon = response.streamIcon,
            categoryId = response.categoryId ?: "",
            containerExtension = response.containerExtension.takeIf { !it.isNullOrBlank() } ?: "mp4",
            rating = when (val raw = response.rating) {
                // Null and blank text both give null, and non-blank text is kept. Any other value
                // is stored through toString, so a number 7.5 becomes "7.5".
                null -> null
                is String -> raw.takeIf { it.isNotBlank() }
                else -> raw.toString()
            },
            rating5based = try { response.rating5based } catch (e: Exception) { 0.0 },
            added = response.added
        )
    }
    
    fun toMovieEntityList(responses: List<XtreamVodResponse>): List<MovieEntity> {
        return responses.map { toMovieEntity(it) }
    }
}
