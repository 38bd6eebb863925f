/*
 * Adds HistoryViewModel to the key set in the activity-retained component, telling Hilt's factory
 * it may build it; the method just returns true.
 */
package com.sydavel.app.ui.screens.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class HistoryViewModel_HiltModules$KeyModule {
  private HistoryViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
