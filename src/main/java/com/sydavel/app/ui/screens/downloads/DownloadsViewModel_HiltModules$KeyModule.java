package com.sydavel.app.ui.screens.downloads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class DownloadsViewModel_HiltModules$KeyModule {
  private DownloadsViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers DownloadsViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
