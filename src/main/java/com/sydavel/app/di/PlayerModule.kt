/*
 * Provides one shared ExoPlayer track selector whose parameters prefer Portuguese audio and
 * subtitle tracks, so every player built with it starts with those preferences.
 */
package com.sydavel.app.di

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {

    @Provides
    @Singleton
    fun provideTrackSelector(
        @ApplicationContext context: Context
    ): DefaultTrackSelector = DefaultTrackSelector(context).apply {
        // Prioridade de áudio/legenda em português
        setParameters(
            buildUponParameters()
                .setPreferredAudioLanguage("pt")
                .setPreferredTextLanguage("pt")
                .build()
        )
    }
}
