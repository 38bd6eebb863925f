/*
 * Map Gson-parsed JSON onto data classes, with @SerializedName wherever a JSON key differs from
 * the property name. Fields typed Any? take a number or a string as it arrives; Gson then holds a
 * number as a Double and text as a String, so readers must check the type.
 */
package com.sydavel.app.network.models

import com.google.gson.annotations.SerializedName

/** Xtream player_api.php answers, named as the server's JSON names them. */
data class XtreamAuthResponse(
    @SerializedName("user_info") val userInfo: XtreamUserInfo?
)

/**
 * auth is read as an Int, while exp_date and max_connections are read as strings; all four fields
 * are nullable.
 */
data class XtreamUserInfo(
    val auth: Int?,
    val username: String?,
    @SerializedName("exp_date") val expDate: String?,
    @SerializedName("max_connections") val maxConnections: String?
)

/**
 * All three fields are non-null here, and parent_id is read as an Int, not a string.
 */
data class XtreamCategoryResponse(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("parent_id") val parentId: Int
)

/**
 * tv_archive and tv_archive_duration are plain Ints, and every field besides those and stream_id
 * is a nullable string.
 */
data class XtreamStreamResponse(
    @SerializedName("stream_id") val streamId: Int,
    val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("tv_archive") val tvArchive: Int,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: Int,
    @SerializedName("stream_type") val streamType: String?,
    val added: String?
)

/**
 * rating is Any? so a numeric or quoted value both parse, while rating_5based is a non-null
 * Double.
 */
data class XtreamVodResponse(
    @SerializedName("stream_id") val streamId: Int,
    val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    val rating: Any?,
    @SerializedName("rating_5based") val rating5based: Double,
    val added: String?
)

/**
 * info is null when the reply lacks that key.
 */
data class XtreamVodInfoResponse(
    val info: XtreamVodInfo?
)

/**
 * The JSON key cover_big fills cover, and releasedate has no underscore; tmdb_id is Any? so either
 * a number or a string parses.
 */
data class XtreamVodInfo(
    val plot: String?,
    val director: String?,
    val cast: String?,
    val genre: String?,
    @SerializedName("releasedate") val releaseDate: String?,
    val duration: String?,
    @SerializedName("cover_big") val cover: String?,
    @SerializedName("youtube_trailer") val youtubeTrailer: String?,
    @SerializedName("tmdb_id") val tmdbId: Any?
)

data class XtreamSeriesResponse(
    @SerializedName("series_id") val seriesId: Int,
    val name: String?,
    val cover: String?,
    @SerializedName("category_id") val categoryId: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val rating: Any?,
    @SerializedName("rating_5based") val rating5based: Double,
    @SerializedName("youtube_trailer") val youtubeTrailer: String?,
    @SerializedName("episode_run_time") val episodeRunTime: String?,
    @SerializedName("backdrop_path") val backdropPath: List<String>?
)

/**
 * epg_listings is nullable, so a reply without that key gives null rather than an empty list; each
 * listing holds now_playing and has_archive as Ints.
 */
data class XtreamEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgListing>?
)

/** title and description arrive base64-encoded. Timestamps are epoch seconds. */
data class XtreamEpgListing(
    val id: String,
    @SerializedName("channel_id") val channelId: String,
    val title: String?,
    val description: String?,
    val start: String,
    val end: String,
    @SerializedName("start_timestamp") val startTimestamp: Long,
    @SerializedName("stop_timestamp") val stopTimestamp: Long,
    val lang: String,
    @SerializedName("now_playing") val nowPlaying: Int,
    @SerializedName("has_archive") val hasArchive: Int
)
