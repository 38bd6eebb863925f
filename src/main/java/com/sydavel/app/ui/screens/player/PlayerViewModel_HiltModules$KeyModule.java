package com.sydavel.app.ui.screens.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class PlayerViewModel_HiltModules$KeyModule {
  private PlayerViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers PlayerViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
