/*
 * Records one saved favourite; id defaults to 0 and addedAt to the epoch milliseconds at
 * construction.
 */
package com.sydavel.app.domain.models

data class Favorite(
    val id:          Long    = 0L,
    val contentId:   Int,
    val contentType: String,
    val name:        String,
    val icon:        String? = null,
    val categoryId:  String? = null,
    val addedAt:     Long    = System.currentTimeMillis()
)
