/*
 * Declares the Room database: nine entity tables at schema version 1, with the schema exported at
 * build time, and one DAO accessor per data area whose implementations Room generates.
 */
package com.sydavel.app.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.sydavel.app.data.database.dao.ChannelDao
import com.sydavel.app.data.database.dao.DownloadDao
import com.sydavel.app.data.database.dao.EpgDao
import com.sydavel.app.data.database.dao.FavoriteDao
import com.sydavel.app.data.database.dao.HistoryDao
import com.sydavel.app.data.database.dao.MovieDao
import com.sydavel.app.data.database.dao.SeriesDao
import com.sydavel.app.data.database.entities.ChannelEntity
import com.sydavel.app.data.database.entities.DownloadEntity
import com.sydavel.app.data.database.entities.EpgEntity
import com.sydavel.app.data.database.entities.EpisodeEntity
import com.sydavel.app.data.database.entities.FavoriteEntity
import com.sydavel.app.data.database.entities.HistoryEntity
import com.sydavel.app.data.database.entities.MovieEntity
import com.sydavel.app.data.database.entities.SeriesEntity
import com.sydavel.app.data.database.entities.SettingsEntity

/**
 * banco room configurado com as entidades base.
 */
@Database(
    entities = [
        ChannelEntity::class,
        MovieEntity::class,
        SeriesEntity::class,
        EpisodeEntity::class,
        EpgEntity::class,
        FavoriteEntity::class,
        HistoryEntity::class,
        DownloadEntity::class,
        SettingsEntity::class
    ],
    version = 1,
    exportSchema = true
)
/**
 * Changing an entity's columns needs a higher version plus a migration or fallback set where the
 * database is built.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Episode rows are reached through seriesDao, and SettingsEntity has no DAO among these
     * accessors.
     */
    abstract val channelDao: ChannelDao
    abstract val movieDao: MovieDao
    abstract val seriesDao: SeriesDao
    abstract val epgDao: EpgDao
    abstract val favoriteDao: FavoriteDao
    abstract val historyDao: HistoryDao
    abstract val downloadDao: DownloadDao

    companion object
}
