/*
 * Bundles a playable URL with the name, ContentType, optional icon and id of its content.
 */
package com.sydavel.app.domain.models

data class Stream(
    val url:         String,
    val name:        String,
    val contentType: ContentType,
    val icon:        String?,
    val contentId:   Int
)
