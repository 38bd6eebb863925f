/*
 * Builds server addresses from a ServerConfig by string interpolation. There are player_api.php
 * queries that pick their data with an action parameter, plus path-style playback links under
 * live, movie and series. Every URL carries the username and password, either as query parameters
 * or as path segments. All values are inserted exactly as given.
 */
package api

import com.sydavel.app.server.ServerConfig

object XtreamUrls {

    /**
     * dns is the prefix as it stands, so it needs its scheme and no trailing slash, or the path
     * gets a double slash.
     */
    fun liveStreamsUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_live_streams"

    fun seriesUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_series"

    fun vodStreamsUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_vod_streams"

    fun liveCategoriesUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_live_categories"

    /**
     * The dot is always added here, so with dns D, user u, password p, streamId 7 and extension ts
     * the result is D/live/u/p/7.ts.
     */
    fun liveStreamUrl(config: ServerConfig, streamId: Int, extension: String): String =
        "${config.dns}/live/${config.username}/${config.password}/$streamId.$extension"

    fun liveStreamsByCategoryUrl(config: ServerConfig, categoryId: String): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_live_streams&category_id=$categoryId"

    fun seriesByCategoryUrl(config: ServerConfig, categoryId: String): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_series&category_id=$categoryId"

    fun seriesCategoriesUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_series_categories"

    fun seriesInfoUrl(config: ServerConfig, seriesId: Int): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_series_info&series_id=$seriesId"

    /**
     * ext is optional: null or empty leaves the URL ending in the bare streamId, otherwise .ext is
     * appended. streamId is a String here, while movieUrl takes an Int.
     */
    fun seriesEpisodeUrl(config: ServerConfig, streamId: String, ext: String?): String =
        "${config.dns}/series/${config.username}/${config.password}/$streamId${if (!ext.isNullOrEmpty()) ".$ext" else ""}"

    fun shortEpgUrl(config: ServerConfig, streamId: Int, limit: Int): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_short_epg&stream_id=$streamId&limit=$limit"

    fun vodCategoriesUrl(config: ServerConfig): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_vod_categories"

    fun vodInfoUrl(config: ServerConfig, vodId: Int): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_vod_info&vod_id=$vodId"

    /**
     * streamId 12 with ext mp4 gives a path ending in 12.mp4, and with a null ext the path ends in
     * 12.
     */
    fun movieUrl(config: ServerConfig, streamId: Int, ext: String?): String =
        "${config.dns}/movie/${config.username}/${config.password}/$streamId${if (!ext.isNullOrEmpty()) ".$ext" else ""}"

    fun vodStreamsByCategoryUrl(config: ServerConfig, categoryId: String): String =
        "${config.dns}/player_api.php?username=${config.username}&password=${config.password}&action=get_vod_streams&category_id=$categoryId"
}
