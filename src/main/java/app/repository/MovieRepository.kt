package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import api.ApiResult
import api.XtreamApi
import api.XtreamUrls
import app.log.Logger
import app.mapper.MovieMapper
import app.session.SessionManager
import com.sydavel.app.data.database.dao.MovieDao
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.domain.models.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Wraps the movie DAO and the Xtream API. Reads return domain Movie objects mapped from stored
 * entities. The methods that call the network first need a server config from the session manager.
 * Without one, most of them return an ApiResult error, syncMovies simply returns, and
 * getMovieCount uses the local count.
 */
class MovieRepository(
    private val movieDao: MovieDao,
    private val xtreamApi: XtreamApi,
    private val serverManager: SessionManager
) {
    suspend fun deleteOldMovies(hours: Int = 6) {
        // The 1000L literal makes the final multiplication Long, so the default 6 hours gives a
        // cutoff of 21,600,000 ms before now, which is passed to deleteExpired.
        val threshold = System.currentTimeMillis() - hours * 60 * 60 * 1000L
        movieDao.deleteExpired(threshold)
    }

    suspend fun fetchMovieDetails(movieId: Int): ApiResult<Movie> {
        val config = serverManager.getServerConfig() ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val cached = movieDao.getMovie(movieId)
            // A cached row counts as complete only once plot is non-null, so a stored movie
            // without plot still leads to a network call.
            if (cached != null && cached.plot != null) {
                return ApiResult.Success(MovieMapper.toMovie(cached))
            }
            // Any exception from the DAO read, the request or the upsert is caught below, logged
            // and turned into an Error carrying the exception message.
            val response = xtreamApi.fetchVodInfo(XtreamUrls.vodInfoUrl(config, movieId))
            if (!response.isSuccessful) return ApiResult.Error(response.code())
            val info = response.body()?.info
            // Details are merged into the cached row. A movie that was never stored therefore
            // yields "Filme não encontrado" even when the API answered. Each listed field takes
            // the value from info, so an absent info sets all of them to null.
            val entity = cached?.copy(
                plot = info?.plot,
                director = info?.director,
                actors = info?.cast,
                genre = info?.genre,
                releaseDate = info?.releaseDate,
                duration = info?.duration,
                coverBig = info?.cover,
                backdropPath = info?.tmdbId?.toString(),
                youtubeTrailer = info?.youtubeTrailer
            ) ?: return ApiResult.Error(message = "Filme não encontrado")
            // Storing the merged row lets a later call for the same id return from the cache once
            // plot is set.
            movieDao.upsert(entity)
            ApiResult.Success(MovieMapper.toMovie(entity))
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao buscar info do filme $movieId")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    /**
     * Retorna o Flow de dados paginados para filmes de uma categoria.
     */
    fun getPagedMoviesByCategory(categoryId: String): Flow<PagingData<Movie>> {
        // Pages hold 20 movies, and the next one starts loading when 5 items remain. The factory
        // builds a new DAO paging source whenever Pager asks for one.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { movieDao.getMoviesByCategory(categoryId) }
        ).flow.map { pagingData ->
            pagingData.map { movieEntity ->
                MovieMapper.toMovie(movieEntity) // Converte a Entidade para o Modelo de Domínio
            }
        }
    }

    suspend fun getPopularMovies(limit: Int): List<Movie>
        = MovieMapper.toMovieList(movieDao.getPopular(limit))

    suspend fun getRecentMovies(limit: Int): List<Movie> =
        MovieMapper.toMovieList(movieDao.getLatest(limit))

    /**
     * Counts only rows stored locally, unlike getMovieCount.
     */
    suspend fun countMovies(): Int = movieDao.getCount()

    /**
     * Busca as categorias de filmes diretamente da API (sem persistir no banco).
     */
    suspend fun fetchCategories(): ApiResult<List<Category>> {
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val response = xtreamApi.fetchVodCategories(XtreamUrls.vodCategoriesUrl(config))
            if (response.isSuccessful) {
                // A successful response with no body gives Success with an empty list.
                val dtos = response.body() ?: emptyList()
                // Each category is tagged MOVIE, since this call only lists VOD categories.
                val categories = dtos.map { dto ->
                    Category(
                        categoryId = dto.categoryId,
                        categoryName = dto.categoryName,
                        parentId = dto.parentId,
                        type = ContentType.MOVIE
                    )
                }
                ApiResult.Success(categories)
            } else {
                ApiResult.Error(response.code())
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao buscar categorias de filmes")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    /**
     * Busca os filmes de uma categoria específica na API e os salva no banco.
     */
    suspend fun syncMoviesByCategory(categoryId: String): ApiResult<Unit> {
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val response = xtreamApi.fetchVod(XtreamUrls.vodStreamsByCategoryUrl(config, categoryId))
            if (!response.isSuccessful) return ApiResult.Error(response.code())
            // A missing body inserts an empty list and still reports Success.
            val entities = response.body()?.let { MovieMapper.toMovieEntityList(it) } ?: emptyList()
            movieDao.insertAll(entities)
            ApiResult.Success(Unit)
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao carregar filmes da categoria $categoryId")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    /**
     * The offset is fixed at 0, so only the first limit matches are returned.
     */
    suspend fun searchMovies(query: String, limit: Int): List<Movie> =
        MovieMapper.toMovieList(movieDao.searchMovies(query, limit, 0))
    
    /**
     * Sincroniza a lista completa de filmes do servidor.
     */
    suspend fun syncMovies() {
        // The caller gets no result here: a missing config returns at once, an HTTP error is
        // skipped, and an exception is only logged.
        val config = serverManager.getServerConfig() ?: return
        try {
            val response = xtreamApi.fetchVodList(XtreamUrls.vodStreamsUrl(config))
            if (response.isSuccessful) {
                val data = response.body()?.let { MovieMapper.toMovieEntityList(it) } ?: emptyList()
                movieDao.insertAll(data)
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao sincronizar filmes")
        }
    }
    
    /**
     * Prefers the size of the full server list, downloading it just to count. It falls back to the
     * local count when there is no config, on an HTTP error, a null body or an exception.
     */
    suspend fun getMovieCount(): Int {
        val config = serverManager.getServerConfig() ?: return countMovies()
        return try {
            val response = xtreamApi.fetchVodList(XtreamUrls.vodStreamsUrl(config))
            if (response.isSuccessful) {
                response.body()?.size ?: countMovies()
            } else {
                countMovies()
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao sincronizar contagem de filmes")
            countMovies()
        }
    }
}
