/*
 * Declares no bindings: it is an empty Hilt module in the singleton component.
 */
package com.sydavel.app.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule
