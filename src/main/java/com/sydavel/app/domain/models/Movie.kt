/*
 * Holds one movie's listing and details; only streamId, name and categoryId have no default. The
 * container extension defaults to mp4, rating5Based to 0.0 and each other optional field to null.
 */
package com.sydavel.app.domain.models

data class Movie(
    val streamId:           Int,
    val name:               String,
    val streamIcon:         String?  = null,
    val categoryId:         String,
    val containerExtension: String   = "mp4",
    val rating:             String?  = null,
    val rating5Based:       Double   = 0.0,
    val plot:               String?  = null,
    val director:           String?  = null,
    val genre:              String?  = null,
    val releaseDate:        String?  = null,
    val cast:               String?  = null,
    val duration:           String?  = null,
    val backdropPathUrl:    String?  = null
)
