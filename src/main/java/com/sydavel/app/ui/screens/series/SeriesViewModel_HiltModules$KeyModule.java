/*
 * Module in the activity-retained component that adds SeriesViewModel to Hilt's ViewModel key set.
 * The returned boolean is the value stored for that key.
 */
package com.sydavel.app.ui.screens.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SeriesViewModel_HiltModules$KeyModule {
  private SeriesViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
