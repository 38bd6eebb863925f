/*
 * Keeps a local cache of series, seasons and episodes from an Xtream-style server and serves it
 * back as domain models. Network methods read the server config from the session manager, call
 * XtreamApi, map DTOs through SeriesMapper and write entities to seriesDao. Read methods query the
 * DAO and map entities to Series and Episode. fetchSeriesInfo streams the detail JSON, keeps the
 * watched marks of stored episodes, replaces the series' episodes and merges the info block into
 * the stored series row. Failures are logged; most network methods return ApiResult.Error,
 * syncAllSeries returns nothing, and refreshSeriesCount falls back to the cached count.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import api.ApiResult
import api.XtreamApi
import api.XtreamUrls
import app.log.Logger
import app.mapper.SeriesMapper
import app.session.SessionManager
import com.sydavel.app.data.database.dao.SeriesDao
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.data.database.entities.SeriesEntity
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.domain.models.Episode
import com.sydavel.app.domain.models.Series
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.io.InputStreamReader
import okhttp3.ResponseBody

class SeriesRepository(
    private val seriesDao: SeriesDao,
    private val xtreamApi: XtreamApi,
    private val serverManager: SessionManager,
    private val gson: Gson,
) {

    suspend fun purgeOldEntries(hours: Int = 6) {
        // The cutoff is the current time minus the given hours in milliseconds; with the default 6
        // that is 6 * 3600 * 1000 = 21,600,000 ms. Both DAO deletes get the same cutoff, and what
        // each one removes is decided in the DAO.
        val cutoff = System.currentTimeMillis() - hours * 3600 * 1000L
        seriesDao.deleteStale(cutoff)
        seriesDao.deleteExpired(cutoff)
    }

    /** Lista categorias de séries da API. */
    suspend fun fetchCategories(): ApiResult<List<Category>> {
        // Without a server config the method returns an error before any network call.
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val response = xtreamApi.fetchSeriesCategories(XtreamUrls.seriesCategoriesUrl(config))
            if (response.isSuccessful) {
                // A null body gives a successful empty list. Every category is tagged
                // ContentType.SERIES, since this endpoint lists only series categories.
                val categories = response.body()?.map { dto ->
                    Category(
                        categoryId = dto.categoryId,
                        categoryName = dto.categoryName,
                        parentId = dto.parentId,
                        type = ContentType.SERIES
                    )
                } ?: emptyList()
                ApiResult.Success(categories)
            } else ApiResult.Error(code = response.code())
        } catch (e: Exception) {
            // Any exception here, including one thrown while mapping, is logged and turned into an
            // error result.
            Logger.error(e, "Erro ao buscar categorias de séries")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    /** Sincroniza toda a lista de séries do servidor para o cache. */
    suspend fun syncAllSeries() {
        // With no server config nothing is fetched and the caller is not told.
        val config = serverManager.getServerConfig() ?: return
        try {
            val response = xtreamApi.fetchSeries(XtreamUrls.seriesUrl(config))
            if (response.isSuccessful) {
                val entities = response.body()?.let { dtos ->
                    SeriesMapper.toSeriesEntityList(dtos)
                } ?: emptyList()
                // insertAll runs even with an empty list when the body is null. A failed HTTP
                // response writes nothing, and existing rows are never deleted here.
                seriesDao.insertAll(entities)
            }
        } catch (e: Exception) {
            Logger.error(e, "Erro ao sincronizar séries")
        }
    }

    /** Retorna a quantidade de séries do servidor ou, se indisponível, a do cache local. */
    suspend fun refreshSeriesCount(): Int {
        // The full series list is downloaded only to count it. Nothing is stored, so the cache and
        // this count can disagree.
        val config = serverManager.getServerConfig() ?: return getSeriesCount()
        return try {
            val response = xtreamApi.fetchSeries(XtreamUrls.seriesUrl(config))
            if (response.isSuccessful) {
                // A null body falls back to the cached count instead of returning zero.
                response.body()?.size ?: getSeriesCount()
            } else {
                getSeriesCount()
            }
        } catch (e: Exception) {
            Logger.error(e, "Erro ao sincronizar contagem de séries")
            getSeriesCount()
        }
    }

    suspend fun getSeriesCount(): Int {
        return seriesDao.getCount()
    }

    suspend fun getEpisode(seriesId: Int, seasonNumber: Int, episodeNum: Int): Episode? {
        // Returns null when the DAO has no episode for that series, season and number.
        return seriesDao.getEpisode(seriesId, seasonNumber, episodeNum)?.let { SeriesMapper.toEpisode(it) }
    }

    /**
     * Mapeia episódios de uma temporada de um Flow de entidades para um Flow de domínio.
     */
    fun observeEpisodes(seriesId: Int, seasonNumber: Int): Flow<List<Episode>> {
        // Every list the DAO flow emits is mapped again, so the flow tracks changes such as
        // watched marks.
        return seriesDao.observeEpisodes(seriesId, seasonNumber).map { list ->
            list.map { SeriesMapper.toEpisode(it) }
        }
    }

    fun observeSeriesByCategory(categoryId: String): Flow<PagingData<Series>> {
        // Loads pages of 20 and starts the next load when within 5 items of the end. With
        // placeholders off, the list holds only loaded items. The factory builds a new paging
        // source each time the previous one is invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { seriesDao.getSeriesByCategory(categoryId) }
        ).flow.map { pagingData ->
            pagingData.map { SeriesMapper.toSeries(it) }
        }
    }

    suspend fun getRecentSeries(limit: Int): List<Series> {
        return SeriesMapper.toSeriesList(seriesDao.getLatest(limit))
    }

    /** The series' season numbers, in order, from its stored episodes. */
    suspend fun getSeasons(seriesId: Int): List<Int> {
        // Seasons are the keys of the map from getSeasonCount, sorted ascending; keys {3, 1, 2}
        // give [1, 2, 3].
        return seriesDao.getSeasonCount(seriesId).keys.sorted()
    }

    /** Marks an episode watched (the episode's is_watched mark). */
    suspend fun markEpisodeWatched(seriesId: Int, seasonNumber: Int, episodeNum: Int) {
        // The series id, season and episode number together identify the episode to mark.
        seriesDao.updateProgress(seriesId, seasonNumber, episodeNum)
    }

    suspend fun getSeasonCount(seriesId: Int): Int {
        // The count is the number of distinct season keys in the same map that getSeasons uses.
        return seriesDao.getSeasonCount(seriesId).size
    }

    /**
     * Busca os detalhes da série e seus episódios lendo a resposta em streaming.
     */
    suspend fun fetchSeriesInfo(seriesId: Int): ApiResult<Series> = withContext(Dispatchers.IO) {
        val config = serverManager.getServerConfig()
            ?: return@withContext ApiResult.Error(message = "Servidor não configurado")

        // Closed in finally, so a failure while parsing also releases the connection.
        var body: ResponseBody? = null
        try {
            val url = XtreamUrls.seriesInfoUrl(config, seriesId)
            val response = xtreamApi.downloadStream(url)

            // A failed response or a missing body returns the HTTP code. body stays null on this
            // path.
            if (!response.isSuccessful || response.body() == null) {
                return@withContext ApiResult.Error(code = response.code())
            }

            body = response.body()!!
            // The stream is decoded as UTF-8. Lenient mode lets the reader accept slightly
            // malformed JSON.
            val reader = JsonReader(InputStreamReader(body.byteStream(), "UTF-8")).apply {
                isLenient = true
            }

            // Watched ids are read before replaceEpisodes overwrites the rows, so the watched flag
            // survives a refresh.
            val currentSavedEpisodeIds = seriesDao.getEpisodes(seriesId).filter { it.isWatched }.map { it.episodeId }.toSet()

            var name = ""
            // cover and rating stay null only when their keys are absent; a JSON null arrives as
            // an empty string through readStringValue.
            var cover: String? = null
            var plot = ""
            var director = ""
            var genre = ""
            var releaseDate = ""
            var rating: String? = null

            val episodesList = mutableListOf<EpisodeEntity>()

            reader.beginObject()

            while (reader.hasNext()) {
                // Only "info" and "episodes" are read. Every other top-level key is skipped, so
                // unknown fields do not stop the parse.
                when (reader.nextName()) {
                    "info" -> {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                "name" -> name = readStringValue(reader)
                                "cover" -> cover = readStringValue(reader)
                                "plot" -> plot = readStringValue(reader)
                                "director" -> director = readStringValue(reader)
                                "genre" -> genre = readStringValue(reader)
                                "releaseDate" -> releaseDate = readStringValue(reader)
                                "rating" -> rating = readStringValue(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }

                    "episodes" -> {
                        // Peeking picks the parse path without consuming the token.
                        val token = reader.peek()
                        if (token == com.google.gson.stream.JsonToken.BEGIN_OBJECT) {
                            // formato { "1": [ {...} ], "2": [ {...} ] }
                            reader.beginObject()
                            while (reader.hasNext()) {
                                // Only digits are kept from the season key: "Season 2" gives 2 and
                                // "01" gives 1. A key with no digits falls back to season 1.
                                val seasonNumber = reader.nextName().filter { it.isDigit() }.toIntOrNull() ?: 1
                                parseEpisodeArray(reader, seriesId, seasonNumber, currentSavedEpisodeIds, episodesList)
                            }
                            reader.endObject()
                        } else if (token == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
                            // formato [ {...} ] direto, sem número de temporada
                            parseEpisodeArray(reader, seriesId, null, currentSavedEpisodeIds, episodesList)
                        } else {
                            // Any other shape, such as null or a string, is skipped and yields no
                            // episodes.
                            reader.skipValue()
                        }
                    }

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Closing the reader also closes the body stream; the finally block closes the body
            // again on every path.
            reader.close()

            // Episodes are replaced only when at least one parsed, so an empty or unparseable list
            // keeps the stored episodes.
            if (episodesList.isNotEmpty()) {
                seriesDao.replaceEpisodes(seriesId, episodesList)
            }

            val entity = seriesDao.getSeries(seriesId) 
            val mappedSeries = if (entity != null) {
                // Blank fields keep the stored values. name and cover from the info block are not
                // applied to an existing row.
                val updated = entity.copy(
                    plot = if (plot.isNotBlank()) plot else entity.plot,
                    director = if (director.isNotBlank()) director else entity.director,
                    genre = if (genre.isNotBlank()) genre else entity.genre,
                    releaseDate = if (releaseDate.isNotBlank()) releaseDate else entity.releaseDate,
                    rating = rating ?: entity.rating
                )
                seriesDao.upsert(updated)
                SeriesMapper.toSeries(updated)
            } else {
                // Série ainda não existe no cache: monta uma entidade direto
                val newEntity = SeriesEntity(
                    seriesId = seriesId, name = name, cover = cover ?: "", categoryId = "",
                    plot = plot, director = director, genre = genre, releaseDate = releaseDate, rating = rating
                )
                // A series not yet cached is saved with an empty categoryId, and its cover
                // defaults to an empty string.
                seriesDao.upsert(newEntity)
                SeriesMapper.toSeries(newEntity)
            }

            return@withContext ApiResult.Success(mappedSeries)

        } catch (e: Exception) {
            // Parse errors and DAO errors both end here with the exception message.
            Logger.error(e, "Erro no Parser Global da série $seriesId")
            return@withContext ApiResult.Error(message = e.message ?: "Erro de parsing")
        } finally {
            body?.close()
        }
    }

    /**
     * Consumes exactly one JSON array and appends one entity per readable element. A null
     * seasonNumber means each episode's own "season" field decides its season.
     */
    private suspend fun parseEpisodeArray(
        reader: JsonReader,
        seriesId: Int,
        seasonNumber: Int?,
        watchedIds: Set<String>,
        resultList: MutableList<EpisodeEntity>
    ) {
        reader.beginArray()
        while (reader.hasNext()) {
            try {
                // Each element is read whole into a tree. A non-object makes asJsonObject throw,
                // and the catch below skips just that item.
                val epObj = JsonParser.parseReader(reader).asJsonObject
                val epId = epObj.get("id")?.asString ?: ""
                val epTitle = epObj.get("title")?.asString ?: ""
                // When no container extension is given, "mkv" is used.
                val extension = epObj.get("container_extension")?.asString ?: "mkv"
                
                // The outer season key wins when present. Otherwise "season": "2" gives 2, and a
                // missing or non-primitive value gives 1.
                val finalSeason = seasonNumber ?: epObj.get("season")?.takeIf { it.isJsonPrimitive }?.asString?.filter { it.isDigit() }?.toIntOrNull() ?: 1
                // Only digits are kept: "03" gives 3. A missing value gives 0.
                val epNum = epObj.get("episode_num")?.takeIf { it.isJsonPrimitive }?.asString?.filter { it.isDigit() }?.toIntOrNull() ?: 0

                // A missing or non-object "info" leaves every info-derived field null.
                val info = if (epObj.has("info") && epObj.get("info").isJsonObject) epObj.getAsJsonObject("info") else null

                val plot = infoString(info, "plot")
                // The raw duration string is stored as it is; no unit conversion happens.
                val durationMs = infoString(info, "duration")
                val movieImage = infoString(info, "movie_image")
                val releaseDate = infoString(info, "releasedate") 
                val rating = try {
                    // A numeric string such as "7.5" becomes 7.5. A non-numeric or null rating
                    // becomes null instead of failing the episode.
                    info?.get("rating")?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull()
                } catch (_: Exception) { null }

                // isWatched is true only when this episode id was watched before the refresh.
                resultList.add(EpisodeEntity(
                    episodeId = epId,
                    seriesId = seriesId,
                    seasonNumber = finalSeason,
                    episodeNum = epNum,
                    title = epTitle,
                    containerExtension = extension,
                    plot = plot,
                    duration = durationMs,
                    movieImage = movieImage,
                    releaseDate = releaseDate,
                    rating = rating,
                    isWatched = watchedIds.contains(epId)
                ))
            } catch (e: Exception) {
                // A bad item is logged and skipped, so the rest of the array still loads.
                android.util.Log.e("SeriesRepository", "Erro ao processar item de episódio: ${e.message}")
            }
        }
        reader.endArray()
    }

    /**
     * Sincroniza somente as séries de uma categoria específica.
     */
    suspend fun syncSeriesByCategory(categoryId: String): ApiResult<Unit> {
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            // Only this category's series are fetched, not the whole catalogue.
            val url = XtreamUrls.seriesByCategoryUrl(config, categoryId)
            val response = xtreamApi.fetchSeriesList(url)
            if (!response.isSuccessful) {
                return ApiResult.Error(code = response.code())
            }
            val items = response.body()?.let { SeriesMapper.toSeriesEntityList(it) } ?: emptyList()
            // Nothing is deleted here, so rows the server no longer lists stay until clearCategory
            // or another delete removes them.
            seriesDao.insertAll(items)
            ApiResult.Success(Unit)
        } catch (e: Exception) {
            Logger.error(e, "Erro ao carregar séries da categoria $categoryId")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    suspend fun clearCategory(categoryId: String) {
        seriesDao.deleteByCategory(categoryId)
    }

    suspend fun searchSeries(query: String, limit: Int): List<Series> {
        // The offset is fixed at 0, so only the first `limit` matches are returned.
        return SeriesMapper.toSeriesList(seriesDao.searchSeries(query, limit, 0))
    }

    /**
     * Returns scalar tokens as strings, so numbers and booleans also fill the string fields. Null,
     * objects, arrays and any read error yield "", and objects and arrays are skipped so the
     * reader stays in step.
     */
    private fun readStringValue(reader: JsonReader): String {
        return try {
            when (reader.peek()) {
                // For a number, nextString returns its literal text, so 8.5 becomes "8.5".
                com.google.gson.stream.JsonToken.STRING, com.google.gson.stream.JsonToken.NUMBER -> reader.nextString()
                com.google.gson.stream.JsonToken.BOOLEAN -> reader.nextBoolean().toString()
                com.google.gson.stream.JsonToken.NULL -> {
                    reader.nextNull()
                    ""
                }
                else -> {
                    reader.skipValue()
                    ""
                }
            }
        } catch (_: Exception) {
            ""
        }
    }

    private fun infoString(info: JsonObject?, key: String): String? {
        // Returns null when info is missing or the key is absent.
        val el = info?.get(key) ?: return null
        return try { 
            // A JSON null gives null, and a value that asString cannot convert, such as an object,
            // is caught and also gives null.
            if (el.isJsonNull) null else el.asString
        } catch (_: Exception) {
            null
        }
    }
}
