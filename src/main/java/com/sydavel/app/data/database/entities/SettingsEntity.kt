/*
 * Defines a Room key-value settings table in which each key is unique and updatedAt has no
 * default, so callers must always supply it.
 */
package com.sydavel.app.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class SettingsEntity(
    @PrimaryKey var key: String,
    var value: String,
    var updatedAt: Long
)
