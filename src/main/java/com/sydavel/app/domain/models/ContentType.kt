/*
 * Lists the three content kinds. Category uses LIVE as its default type.
 */
package com.sydavel.app.domain.models

enum class ContentType { LIVE, MOVIE, SERIES }
