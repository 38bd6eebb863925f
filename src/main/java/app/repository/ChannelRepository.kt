/*
 * Keeps a local channel table in step with an Xtream-style server and serves it back to the app.
 * The sync and fetch methods read the server config from the session manager, call the API, and
 * write entities through the DAO. The read methods (paging, count, search) query only the DAO, so
 * they show only what an earlier sync has stored. Network failures are logged and turned into
 * ApiResult.Error or a local fallback instead of being thrown.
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
import app.mapper.ChannelMapper
import app.session.SessionManager
import com.sydavel.app.data.database.dao.ChannelDao
import com.sydavel.app.domain.models.Category
import com.sydavel.app.domain.models.Channel
import com.sydavel.app.domain.models.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChannelRepository(
    private val channelDao: ChannelDao,
    private val xtreamApi: XtreamApi,
    private val serverManager: SessionManager
) {

    /**
     * Remove canais cujo cache expirou (mais antigo que [hours] horas).
     */
    suspend fun deleteChannelsOlderThan(hours: Int = 6) {
        // hours * 3600 is computed as Int and then widened by 1000L. The default of 6 gives a
        // cutoff 21,600,000 ms before now. This cutoff is in milliseconds, while pagedChannels
        // passes seconds to the DAO.
        val cutoff = System.currentTimeMillis() - (hours * 3600 * 1000L)
        channelDao.deleteExpired(cutoff)
    }

    /**
     * Canais de uma categoria como fluxo paginado (sem carregar tudo em memória).
     */
    fun pagedChannels(categoryId: String): Flow<PagingData<Channel>> {
        // Pages hold 30 rows, and the next page loads when 10 rows remain. With no placeholders,
        // the list grows as pages arrive. The factory runs again for each new paging source, so
        // the seconds timestamp is taken fresh every time. Each row is then mapped and given its
        // current program.
        return Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                channelDao.getChannelsByCategory(
                    categoryId = categoryId,
                    currentTimestamp = System.currentTimeMillis() / 1000
                )
            }
        ).flow.map { pagingData ->
            pagingData.map { entity ->
                ChannelMapper.toChannel(entity.channel)
                    .copy(currentProgram = entity.currentProgram)
            }
        }
    }

    suspend fun getLocalChannelCount(): Int {
        return channelDao.getChannelCount()
    }

    /**
     * Busca todos os canais ao vivo do servidor e salva localmente.
     */
    suspend fun syncAllChannels() {
        // Without a config this returns silently. A non-success response, a null body or an empty
        // list leaves the table untouched. Exceptions are logged and swallowed.
        val config = serverManager.getServerConfig() ?: return
        try {
            val response = xtreamApi.fetchStreams(XtreamUrls.liveStreamsUrl(config))
            if (response.isSuccessful) {
                val channels = response.body()?.map { ChannelMapper.toChannelEntity(it) }
                if (channels?.isNotEmpty() == true) {
                    channelDao.insertAll(channels)
                }
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao sincronizar todos os canais")
        }
    }

    /**
     * Sincroniza e retorna a quantidade de canais disponíveis no servidor.
     */
    suspend fun syncChannelCount(): Int {
        // Returns the server's stream count when it can get one. It falls back to the local count
        // when the config is missing, the request fails, the body is null or an exception is
        // thrown. The fetched list is counted but not stored.
        val config = serverManager.getServerConfig() ?: return getLocalChannelCount()
        return try {
            val response = xtreamApi.fetchStreams(XtreamUrls.liveStreamsUrl(config))
            if (response.isSuccessful) {
                response.body()?.size ?: getLocalChannelCount()
            } else {
                getLocalChannelCount()
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao sincronizar contagem de canais")
            getLocalChannelCount()
        }
    }

    /**
     * Busca categorias de canais ao vivo na API do servidor.
     */
    suspend fun fetchCategories(): ApiResult<List<Category>> {
        // A missing config gives an Error with a message, and a non-success response gives an
        // Error with the HTTP code. A null body still gives Success with an empty list. Every
        // category is tagged LIVE.
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val response = xtreamApi.fetchCategories(XtreamUrls.liveCategoriesUrl(config))
            if (response.isSuccessful) {
                val categories = response.body()?.map { dto ->
                    Category(
                        categoryId = dto.categoryId,
                        categoryName = dto.categoryName,
                        parentId = dto.parentId,
                        type = ContentType.LIVE
                    )
                } ?: emptyList()
                ApiResult.Success(categories)
            } else {
                ApiResult.Error(response.code())
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao buscar categorias de canais")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    /**
     * Busca canais por categoria na API e salva localmente.
     */
    suspend fun syncCategoryChannels(categoryId: String): ApiResult<Unit> {
        val config = serverManager.getServerConfig()
            ?: return ApiResult.Error(message = "Servidor não configurado")
        return try {
            val response = xtreamApi.fetchStreamList(
                XtreamUrls.liveStreamsByCategoryUrl(config, categoryId)
            )
            if (response.isSuccessful) {
                // Unlike syncAllChannels, insertAll is called even when the list is empty. A null
                // body still reports Success.
                val channels = response.body()
                    ?.let { ChannelMapper.toChannelEntityList(it) }
                    ?: emptyList()
                channelDao.insertAll(channels)
                ApiResult.Success(Unit)
            } else {
                ApiResult.Error(response.code())
            }
        } catch (e: Exception) {
            Logger.forest.e(e, "Erro ao carregar canais da categoria $categoryId")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        }
    }

    suspend fun searchChannels(query: String, limit: Int): List<Channel> {
        // The offset is fixed at 0, so only the first limit matches are returned.
        return channelDao.searchChannels(query, limit, 0)
            .let { ChannelMapper.toChannelList(it) }
    }
}
