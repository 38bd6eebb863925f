/*
 * Room table row for one favourite, stored by content id and type.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Callers supply id, because Room does not generate it.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(@PrimaryKey val id: Long, val contentId: Int, val contentType: String, val name: String, val icon: String?, val categoryId: String?, val addedAt: Long)
