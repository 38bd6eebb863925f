/*
 * Module in the activity-retained component that adds SearchViewModel to Hilt's ViewModel key set.
 * The returned boolean is the value stored for that key.
 */
package com.sydavel.app.ui.screens.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SearchViewModel_HiltModules$KeyModule {
  private SearchViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
