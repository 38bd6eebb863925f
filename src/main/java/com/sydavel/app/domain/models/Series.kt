/*
 * Holds one series' listing and details; seriesId, name and categoryId are required, rating5based
 * defaults to 0.0 and every other field to null.
 */
package com.sydavel.app.domain.models

data class Series(
    val seriesId:     Int,
    val name:         String,
    val cover:        String?  = null,
    val categoryId:   String,
    val plot:         String?  = null,
    val director:     String?  = null,
    val genre:        String?  = null,
    val releaseDate:  String?  = null,
    val rating:       String?  = null,
    val rating5based: Double   = 0.0,
    val cast:         String?  = null,
    val backdropPath: String?  = null
)
