/*
 * Carries one episode of a series, placed by seasonNumber and episodeNum; unless given, the
 * container extension is mkv, isWatched is false and the other details are null.
 */
package com.sydavel.app.domain.models

data class Episode(
    val episodeId:          String,
    val seriesId:           Int,
    val seasonNumber:       Int,
    val episodeNum:         Int,
    val title:              String,
    val containerExtension: String   = "mkv",
    val plot:               String?  = null,
    val duration:           String?  = null,
    val movieImage:         String?  = null,
    val releaseDate:        String?  = null,
    val rating:             Double?  = null,
    val isWatched:          Boolean  = false
)
