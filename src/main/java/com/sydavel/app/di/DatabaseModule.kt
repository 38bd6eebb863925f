/*
 * Builds one Room database for the singleton component and exposes each of its DAOs as its own
 * binding, so classes can inject a DAO directly. Every DAO provider depends on that single
 * AppDatabase instance.
 */
package com.sydavel.app.di

import android.content.Context
import androidx.room.Room
import com.sydavel.app.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        return Room.databaseBuilder(
            context,
            com.sydavel.app.data.database.AppDatabase::class.java,
            "app_database"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * The DAO providers have no scope, but each call reads its DAO from the one shared database.
     */
    @Provides
    fun provideChannelDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.ChannelDao = db.channelDao

    @Provides
    fun provideMovieDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.MovieDao = db.movieDao

    @Provides
    fun provideSeriesDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.SeriesDao = db.seriesDao

    @Provides
    fun provideEpgDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.EpgDao = db.epgDao

    @Provides
    fun provideFavoriteDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.FavoriteDao = db.favoriteDao

    @Provides
    fun provideHistoryDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.HistoryDao = db.historyDao

    @Provides
    fun provideDownloadDao(db: com.sydavel.app.data.database.AppDatabase): com.sydavel.app.data.database.dao.DownloadDao = db.downloadDao
}
