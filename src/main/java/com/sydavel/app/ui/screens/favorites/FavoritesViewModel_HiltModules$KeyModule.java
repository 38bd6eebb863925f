/*
 * Adds FavoritesViewModel to the key set in the activity-retained component, which Hilt uses to
 * decide which ViewModels its factory may build; the method's annotation matters, and it simply
 * returns true.
 */
package com.sydavel.app.ui.screens.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class FavoritesViewModel_HiltModules$KeyModule {
  private FavoritesViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
