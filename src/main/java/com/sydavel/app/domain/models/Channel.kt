package com.sydavel.app.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Canal — Parcelable
 */
@Parcelize
data class Channel(
    val streamId:          Int,
    val name:              String,
    val streamIcon:        String?  = null,
    val epgChannelId:      String?  = null,
    val categoryId:        String,
    val tvArchive:         Int      = 0,
    val tvArchiveDuration: Int      = 0,
    val streamType:        String   = "live",
    val currentProgram:    String?  = null
) : Parcelable
