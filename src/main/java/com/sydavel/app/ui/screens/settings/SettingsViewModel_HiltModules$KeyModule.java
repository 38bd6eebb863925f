package com.sydavel.app.ui.screens.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SettingsViewModel_HiltModules$KeyModule {
  private SettingsViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers SettingsViewModel in the key set checked by the Hilt factory.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
