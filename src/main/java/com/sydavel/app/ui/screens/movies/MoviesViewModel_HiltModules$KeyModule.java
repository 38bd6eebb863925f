package com.sydavel.app.ui.screens.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MoviesViewModel_HiltModules$KeyModule {
  private MoviesViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers MoviesViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
