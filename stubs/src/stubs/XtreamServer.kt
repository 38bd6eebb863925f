/*
 * Stand-in for the Xtream server the app logs in to (stubs/, named in the README). It answers what
 * the app asks of player_api.php (authentication, live/VOD/series categories and lists with a
 * category filter, vod info, series info, short EPG) and serves /live, /movie and /series streams,
 * computing every answer from its own data file, stubs/xtream/catalog.json, and the clips in
 * stubs/xtream/media. Wrong credentials get auth 0. It listens on 127.0.0.1 only.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone

class XtreamServer(
    private val home: File = File("stubs/xtream"),
    port: Int = 0
) : Closeable {
    private val catalog = JsonParser.parseString(File(home, "catalog.json").readText()).asJsonObject
    private val user = catalog.getAsJsonObject("user")
    private val startedAt = System.currentTimeMillis() / 1000
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** How many requests it has answered; tests read it to see that a call never left the app. */
    @Volatile var requests = 0
        private set

    val url: String get() = "http://127.0.0.1:${server.address.port}"
    val username: String get() = user["username"].asString
    val password: String get() = user["password"].asString

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): XtreamServer = apply { server.start() }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        requests++
        val path = exchange.requestURI.path
        if (path == "/player_api.php") {
            val query = parseQuery(exchange.requestURI.rawQuery)
            if (query["username"] != username || query["password"] != password) {
                return json(exchange, 200, JsonObject().apply { add("user_info", JsonObject().apply { addProperty("auth", 0) }) })
            }
            val answer = api(query) ?: return json(exchange, 404, JsonObject())
            return json(exchange, 200, answer)
        }
        // /live|movie|series/{user}/{password}/{id}.{ext}
        val parts = path.trim('/').split('/')
        val id = parts.getOrNull(3)?.substringBefore('.')
        val known = parts.size == 4 && parts[1] == username && parts[2] == password && when (parts[0]) {
            "live" -> find("channels", "stream_id", id) != null
            "movie" -> find("movies", "stream_id", id) != null
            "series" -> episodes().any { it.first["id"].asString == id }
            else -> false
        }
        if (!known) return json(exchange, 404, JsonObject())
        // Every known stream gets one of two fixed clips, chosen only by stream type and whatever
        // its id or extension, and sent whole with a known length; the imitated server sends each
        // stream's own content, and its live streams have no end.
        val clip = File(home, if (parts[0] == "live") "media/clip.ts" else "media/clip.mp4")
        exchange.responseHeaders.add("Content-Type", if (parts[0] == "live") "video/mp2t" else "video/mp4")
        exchange.sendResponseHeaders(200, clip.length())
        exchange.responseBody.use { out -> clip.inputStream().use { it.copyTo(out) } }
    }

    private fun api(query: Map<String, String>): JsonElement? {
        val category = query["category_id"]
        return when (query["action"]) {
            null -> login()
            "get_live_categories" -> categories("live_categories")
            "get_vod_categories" -> categories("vod_categories")
            "get_series_categories" -> categories("series_categories")
            "get_live_streams" -> list("channels", category) { channel(it) }
            "get_vod_streams" -> list("movies", category) { movie(it) }
            "get_series" -> list("series", category) { series(it) }
            "get_vod_info" -> find("movies", "stream_id", query["vod_id"])?.let { vodInfo(it) }
            "get_series_info" -> find("series", "series_id", query["series_id"])?.let { seriesInfo(it) }
            "get_short_epg" -> find("channels", "stream_id", query["stream_id"])
                ?.let { shortEpg(it, query["limit"]?.toIntOrNull() ?: 4) }
            else -> null
        }
    }

    private fun login() = JsonObject().apply {
        // Here user_info holds only these five fields, while the server this imitates also reports
        // fields such as the creation date, a trial flag and the active connections.
        add("user_info", JsonObject().apply {
            addProperty("username", username)
            addProperty("auth", 1)
            addProperty("status", "Active")
            addProperty("exp_date", user["exp_date"].asString)
            addProperty("max_connections", user["max_connections"].asString)
        })
        // Here server_info holds only url, while the imitated server also reports details such as
        // its port, protocol and time zone.
        add("server_info", JsonObject().apply { addProperty("url", "127.0.0.1") })
    }

    private fun categories(key: String) = JsonArray().apply {
        catalog.getAsJsonArray(key).forEach { c ->
            add(c.asJsonObject.deepCopy().apply { addProperty("parent_id", 0) })
        }
    }

    private fun list(key: String, category: String?, map: (JsonObject) -> JsonObject) = JsonArray().apply {
        catalog.getAsJsonArray(key).map { it.asJsonObject }
            .filter { category == null || it["category_id"].asString == category }
            .forEachIndexed { i, item -> add(map(item).apply { addProperty("num", i + 1) }) }
    }

    private fun find(key: String, idField: String, id: String?): JsonObject? =
        catalog.getAsJsonArray(key).map { it.asJsonObject }.firstOrNull { it[idField].asString == id }

    private fun rating5(item: JsonObject) = (item["rating"].asString.toDouble() / 2 * 10).toInt() / 10.0

    private fun channel(c: JsonObject) = JsonObject().apply {
        addProperty("name", c["name"].asString)
        addProperty("stream_type", "live")
        addProperty("stream_id", c["stream_id"].asInt)
        addProperty("stream_icon", "")
        addProperty("epg_channel_id", c["epg_channel_id"].asString)
        // Here added is the stub's start time for every channel, where the imitated server gives
        // each channel the time it was added.
        addProperty("added", startedAt.toString())
        addProperty("category_id", c["category_id"].asString)
        // Catch-up is reported as off for every channel here, whatever the catalog holds, where
        // the imitated server reports it per channel.
        addProperty("tv_archive", 0)
        addProperty("tv_archive_duration", 0)
    }

    private fun movie(m: JsonObject) = JsonObject().apply {
        for (field in listOf("name", "container_extension", "rating", "added", "category_id")) add(field, m[field])
        addProperty("stream_type", "movie")
        addProperty("stream_id", m["stream_id"].asInt)
        addProperty("stream_icon", "")
        addProperty("rating_5based", rating5(m))
    }

    private fun vodInfo(m: JsonObject) = JsonObject().apply {
        add("info", JsonObject().apply {
            for (field in listOf("plot", "director", "cast", "genre", "releasedate", "duration", "tmdb_id")) add(field, m[field])
            addProperty("name", m["name"].asString)
            addProperty("cover_big", "")
            addProperty("youtube_trailer", "")
        })
        add("movie_data", movie(m))
    }

    private fun series(s: JsonObject) = JsonObject().apply {
        for (field in listOf("name", "category_id", "plot", "cast", "director", "genre", "releaseDate", "rating")) add(field, s[field])
        addProperty("series_id", s["series_id"].asInt)
        addProperty("cover", "")
        addProperty("rating_5based", rating5(s))
        add("backdrop_path", JsonArray())
        addProperty("youtube_trailer", "")
        // Here every series gets the same fixed run time, where the imitated server gives each
        // series its own.
        addProperty("episode_run_time", "45")
    }

    private fun seriesInfo(s: JsonObject) = JsonObject().apply {
        val seasons = s.getAsJsonObject("seasons")
        add("seasons", JsonArray().apply {
            seasons.keySet().forEach { n -> add(JsonObject().apply { addProperty("season_number", n.toInt()) }) }
        })
        add("info", series(s))
        add("episodes", JsonObject().apply {
            seasons.entrySet().forEach { (season, list) ->
                add(season, JsonArray().apply {
                    list.asJsonArray.forEach { e ->
                        val episode = e.asJsonObject
                        add(JsonObject().apply {
                            for (field in listOf("id", "episode_num", "title", "container_extension")) add(field, episode[field])
                            addProperty("season", season.toInt())
                            add("info", JsonObject().apply {
                                add("plot", episode["plot"])
                                add("duration", episode["duration"])
                                addProperty("movie_image", "")
                            })
                        })
                    }
                })
            }
        })
    }

    private fun episodes(): List<Pair<JsonObject, JsonObject>> =
        catalog.getAsJsonArray("series").map { it.asJsonObject }.flatMap { s ->
            s.getAsJsonObject("seasons").entrySet().flatMap { (_, list) -> list.asJsonArray.map { it.asJsonObject to s } }
        }

    /** The channel's programmes that have not ended, times relative to the server's start. */
    private fun shortEpg(channel: JsonObject, limit: Int) = JsonObject().apply {
        val epgId = channel["epg_channel_id"].asString
        val now = System.currentTimeMillis() / 1000
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val b64 = { text: String -> Base64.getEncoder().encodeToString(text.toByteArray()) }
        add("epg_listings", JsonArray().apply {
            catalog.getAsJsonArray("epg").map { it.asJsonObject }
                .filter { it["epg_channel_id"].asString == epgId && epgId.isNotEmpty() }
                .map { Triple(it, startedAt + it["start_offset"].asLong, startedAt + it["stop_offset"].asLong) }
                .filter { (_, _, stop) -> stop > now }
                .take(limit)
                .forEachIndexed { i, (p, start, stop) ->
                    add(JsonObject().apply {
                        addProperty("id", "$epgId-$i")
                        addProperty("epg_id", "$epgId-$i")
                        addProperty("title", b64(p["title"].asString))
                        addProperty("lang", "pt")
                        addProperty("start", format.format(Date(start * 1000)))
                        addProperty("end", format.format(Date(stop * 1000)))
                        addProperty("description", b64(p["description"].asString))
                        addProperty("channel_id", epgId)
                        addProperty("start_timestamp", start.toString())
                        addProperty("stop_timestamp", stop.toString())
                        addProperty("now_playing", if (now in start until stop) 1 else 0)
                        addProperty("has_archive", 0)
                    })
                }
        })
    }

    companion object {
        private val gson = Gson()

        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

        fun json(exchange: HttpExchange, status: Int, body: JsonElement) {
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}
