package com.sydavel.app.ui.screens.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MovieDetailViewModel_HiltModules$KeyModule {
  private MovieDetailViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers MovieDetailViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
