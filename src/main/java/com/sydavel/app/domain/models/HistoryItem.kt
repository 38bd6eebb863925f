/*
 * Records one watched item with position and duration in milliseconds; watchedAt defaults to
 * construction time, the numeric fields to zero.
 */
package com.sydavel.app.domain.models

data class HistoryItem(
    val id:          Long    = 0L,
    val contentId:   Int,
    val contentType: String,
    val name:        String,
    val icon:        String? = null,
    val positionMs:  Long    = 0L,
    val durationMs:  Long    = 0L,
    val watchedAt:   Long    = System.currentTimeMillis(),
    val progress:    Int     = 0
)
