/*
 * Turns EPG listings from the network into database entities, one entity per listing, in the same
 * order.
 */
package app.mapper

import com.sydavel.app.data.database.entities.EpgEntity
import com.sydavel.app.network.models.XtreamEpgListing
import app.support.TextCleaner

object EpgMapper {
    
    /**
     * Title and description go through TextCleaner.clean, and a null result is stored as an empty
     * string, so neither is null. Every other field is copied unchanged.
     */
    fun toEpgEntity(xtreamEpg: XtreamEpgListing): EpgEntity {
        return EpgEntity(
            epgId = xtreamEpg.id,
            channelId = xtreamEpg.channelId,
            title = TextCleaner.clean(xtreamEpg.title) ?: "",
            description = TextCleaner.clean(xtreamEpg.description) ?: "",
            start = xtreamEpg.start,
            end = xtreamEpg.end,
            startTimestamp = xtreamEpg.startTimestamp,
            stopTimestamp = xtreamEpg.stopTimestamp,
            lang = xtreamEpg.lang,
            nowPlaying = xtreamEpg.nowPlaying,
            hasArchive = xtreamEpg.hasArchive
        )
    }
    
    fun toEpgEntityList(xtreamEpgList: List<XtreamEpgListing>): List<EpgEntity> {
        return xtreamEpgList.map { toEpgEntity(it) }
    }
}
