/*
 * Checks the addresses StreamFactory builds from a ServerConfig: the base address, the kind's
 * path, user, password, then an id with the container extension. For a series the episode id, 901,
 * names the file, while contentId keeps 3.
 */
package app.repository

import com.sydavel.app.domain.models.ContentType
import com.sydavel.app.server.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class StreamFactoryTest {
    private val config = ServerConfig("http://127.0.0.1:8080", "user", "pass")
    private val factory = StreamFactory()

    @Test
    fun buildsTheStreamAddressOfEachKind() {
        val live = factory.createStream(config, 42, ContentType.LIVE, "Canal", null, "ts", null)
        assertEquals("http://127.0.0.1:8080/live/user/pass/42.ts", live.url)
        val movie = factory.createStream(config, 7, ContentType.MOVIE, "Filme", null, "mp4", null)
        assertEquals("http://127.0.0.1:8080/movie/user/pass/7.mp4", movie.url)
        val episode = factory.createStream(config, 3, ContentType.SERIES, "Ep", null, "mkv", "901")
        assertEquals("http://127.0.0.1:8080/series/user/pass/901.mkv", episode.url)
        assertEquals(3, episode.contentId)
    }
}
