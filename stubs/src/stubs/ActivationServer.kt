/*
 * Stand-in for the activation server (api/activate.php; stubs/, named in the README). Activation by
 * code is a licence check, so this stand-in always refuses, with the answer the app reads: a status
 * that is not success and a message. It listens on 127.0.0.1 only.
 */
package stubs

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress

class ActivationServer(port: Int = 0) : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** How many activations it has been asked for. */
    @Volatile var requests = 0
        private set

    /** The base URL the app's activation Retrofit takes (property sydavel.activation.url). */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/activate.php") { exchange ->
            exchange.use {
                requests++
                it.requestBody.readBytes()
                XtreamServer.json(it, 200, JsonObject().apply {
                    addProperty("status", "error")
                    addProperty("success", false)
                    addProperty("message", REFUSAL)
                })
            }
        }
    }

    fun start(): ActivationServer = apply { server.start() }

    override fun close() = server.stop(0)

    companion object {
        const val REFUSAL = "Código de ativação inválido ou expirado"
    }
}
