/*
 * Refreshes a channel's programme guide from the Xtream server into the local EPG table, skipping
 * the network call when recent rows are cached. A mutex-guarded set of stream ids lets only one
 * refresh per stream run at a time. The id is released in finally, so errors and early returns do
 * not block later refreshes.
 */
package app.repository

import api.ApiResult
import api.XtreamApi
import api.XtreamUrls
import app.log.Logger
import app.mapper.EpgMapper
import app.session.SessionManager
import com.sydavel.app.data.database.dao.EpgDao
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EpgRepository(
    private val epgDao: EpgDao,
    private val xtreamApi: XtreamApi,
    private val serverManager: SessionManager


) {
    private val mutex = Mutex()
    /**
     * Holds the stream ids with a refresh in flight and is only read or changed while holding
     * mutex.
     */
    private val activeSyncs = mutableSetOf<Int>()

    suspend fun refreshEpg(channelId: String, streamId: Int): ApiResult<Unit> {
        mutex.withLock {
            // A concurrent call for the same stream returns Success at once without waiting for
            // the first call's result.
            if (activeSyncs.contains(streamId)) return ApiResult.Success(Unit)
            activeSyncs.add(streamId)
        }

        return try {
            // This early return still runs the finally block, which releases the stream id.
            val server = serverManager.getServerConfig()
                ?: return ApiResult.Error(message = "Servidor não configurado")

            // Skip the network fetch when the cache check (30-minute window) reports entries
            val nowSec = System.currentTimeMillis() / 1000
            // EPG timestamps are epoch seconds: this is 1,800 s back from now.
            val tooOld = nowSec - (30 * 60L)
            val cached = epgDao.getProgrammes(channelId, tooOld)

            if (cached.isNotEmpty()) {
                return ApiResult.Success(Unit)
            }

            val response = xtreamApi.fetchEpg(XtreamUrls.shortEpgUrl(server, streamId, 10))

            if (response.isSuccessful) {
                val entities = response.body()?.epgListings?.let { EpgMapper.toEpgEntityList(it) }
                    ?: emptyList()

                if (entities.isNotEmpty()) {
                    // Old rows are replaced only when the response yields entries, so an empty or
                    // missing listing keeps the existing guide.
                    epgDao.deleteByChannel(channelId)
                    epgDao.insertAll(entities)
                }
                ApiResult.Success(Unit)
            } else {
                ApiResult.Error(response.code())
            }
        } catch (e: Exception) {
            Logger.e(e, "Erro ao carregar EPG do canal $channelId")
            ApiResult.Error(message = e.message ?: "Erro de conexão")
        } finally {
            mutex.withLock { activeSyncs.remove(streamId) }
        }
    }

    suspend fun deleteOldEpg() {
        // The cutoff is the current time in epoch seconds, the same unit refreshEpg uses.
        val cutoff = System.currentTimeMillis() / 1000
        epgDao.deleteExpired(cutoff)
    }
}
