package usecase

import app.repository.StreamFactory
import app.session.SessionManager
import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.domain.models.Stream

/** Builds the stream to play from the session's server; null while no server is logged in. */
class PlayStreamUseCase(
    private val streamFactory: StreamFactory,
    private val sessionManager: SessionManager
) {
    fun execute(
        contentId: Int,
        contentType: ContentType,
        name: String,
        icon: String?,
        containerExtension: String,
        episodeId: String?
    ): Stream? {
        val config = sessionManager.getServerConfig() ?: return null
        return streamFactory.createStream(config, contentId, contentType, name, icon, containerExtension, episodeId)
    }
}
