/*
 * Converts live-stream channel data between three shapes. toChannelEntity turns network responses
 * into database entities, and toChannel turns stored entities into domain Channel objects. Both
 * list methods map item by item and keep the input order, so an empty list gives an empty list.
 */
package app.mapper

import com.sydavel.app.data.database.entities.ChannelEntity
import com.sydavel.app.domain.models.Channel
import com.sydavel.app.network.models.XtreamStreamResponse

object ChannelMapper {
    
    /**
     * Copies each field one to one; the entity's added value is not passed on to Channel.
     */
    fun toChannel(entity: ChannelEntity): Channel {
        return Channel(
            streamId = entity.streamId,
            name = entity.name,
            streamIcon = entity.streamIcon,
            epgChannelId = entity.epgChannelId,
            categoryId = entity.categoryId,
            tvArchive = entity.tvArchive,
            tvArchiveDuration = entity.tvArchiveDuration,
            streamType = entity.streamType
        )
    }
    
    fun toChannelList(entities: List<ChannelEntity>): List<Channel> {
        return entities.map { toChannel(it) }
    }
    
    /**
     * A missing name becomes "Sem nome", a missing category an empty string and a missing stream
     * type "live". If reading tvArchive or tvArchiveDuration throws, 0 is stored instead.
     */
    fun toChannelEntity(response: XtreamStreamResponse): ChannelEntity {
        return ChannelEntity(
            streamId = response.streamId,
            name = response.name ?: "Sem nome",
            streamIcon = response.streamIcon,
            epgChannelId = response.epgChannelId,
            categoryId = response.categoryId ?: "",
            tvArchive = try { response.tvArchive } catch (e: Exception) { 0 },
            tvArchiveDuration = try { response.tvArchiveDuration } catch (e: Exception) { 0 },
            streamType = response.streamType ?: "live",
            added = response.added
        )
    }
    
    fun toChannelEntityList(responses: List<XtreamStreamResponse>): List<ChannelEntity> {
        return responses.map { toChannelEntity(it) }
    }
}
