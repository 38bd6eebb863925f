package com.sydavel.app.ui.screens.channels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ChannelsViewModel_HiltModules$KeyModule {
  private ChannelsViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers ChannelsViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
