package app.data.movies

import com.sydavel.app.data.database.entities.ChannelEntity

/** A channel row with the title of the EPG entry on air, read by ChannelDao.getChannelsByCategory. */
data class ChannelWithProgram(
    val channel: ChannelEntity,
    val currentProgram: String?
)
