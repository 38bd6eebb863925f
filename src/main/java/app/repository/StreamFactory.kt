/*
 * Builds a Stream by choosing the XtreamUrls builder that matches contentType and passing it the
 * server config, an id and the file extension. LIVE and MOVIE use contentId as the stream id.
 * Because the when has no else branch, every ContentType value needs its own branch here before
 * the code compiles.
 */
package app.repository

import api.XtreamUrls
import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.domain.models.Stream
import com.sydavel.app.server.ServerConfig

class StreamFactory {

    fun createStream(
        config: ServerConfig,
        contentId: Int,
        contentType: ContentType,
        name: String,
        icon: String?,
        extension: String,
        seriesId: String?
    ): Stream {

        val url = when (contentType) {

            ContentType.LIVE ->
                XtreamUrls.liveStreamUrl(
                    config = config,
                    streamId = contentId,
                    extension = extension
                )

            ContentType.MOVIE ->
                XtreamUrls.movieUrl(
                    config = config,
                    streamId = contentId,
                    ext = extension
                )

            // A non-null seriesId is used as it stands; otherwise contentId is used as text, e.g.
            // a null seriesId with contentId 42 gives "42".
            ContentType.SERIES ->
                XtreamUrls.seriesEpisodeUrl(
                    config = config,
                    streamId = seriesId ?: contentId.toString(),
                    ext = extension
                )
        }

        return Stream(
            url = url,
            name = name,
            contentType = contentType,
            icon = icon,
            contentId = contentId
        )
    }
}
