/*
 * Builds the HTTP stack. One lenient Gson and one OkHttpClient are shared by two named Retrofit
 * instances, one for the activation service and one for the player engine. Each API interface is
 * created from its named Retrofit, so the @Named value on an API provider's parameter decides
 * which base URL it uses.
 */
package com.sydavel.app.di

import api.ActivationApi
import api.XtreamApi
import interceptor.UserAgentInterceptor
import interceptor.RetryInterceptor
import interceptor.LoggingInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    private const val SYDAVEL_BASE_URL = "https://player-service.example/"

    @Singleton
    @Provides
    fun provideGson(): Gson = GsonBuilder()
        .setLenient()
        .create()

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(RetryInterceptor(maxRetries = 3))
        .addInterceptor(LoggingInterceptor())
        .connectTimeout(90, TimeUnit.SECONDS)
        .readTimeout(300, TimeUnit.SECONDS)
        .writeTimeout(300, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    @Singleton
    @Provides
    @Named("sydavel")
    fun provideSydavelRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        // The system property points activation at another server (tests and runs use this machine).
        .baseUrl(System.getProperty("sydavel.activation.url") ?: SYDAVEL_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Singleton
    @Provides
    fun provideActivationApi(
        @Named("sydavel") retrofit: Retrofit
    ): ActivationApi = retrofit.create(ActivationApi::class.java)

    @Singleton
    @Provides
    @Named("player_engine")
    fun providePlayerRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Singleton
    @Provides
    fun provideXtreamApi(
        @Named("player_engine") retrofit: Retrofit
    ): XtreamApi = retrofit.create(XtreamApi::class.java)
}
