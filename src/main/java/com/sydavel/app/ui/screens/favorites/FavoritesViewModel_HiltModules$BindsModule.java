/*
 * Dagger module in the ViewModel component that binds FavoritesViewModel into Hilt's ViewModel
 * map, so Hilt's default factory can create it for a screen that asks for it.
 */
package com.sydavel.app.ui.screens.favorites;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  private FavoritesViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(FavoritesViewModel vm);
}
