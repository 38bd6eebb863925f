/*
 * Dagger module in the ViewModel component that binds HomeViewModel into Hilt's ViewModel map,
 * making it available to Hilt's default factory.
 */
package com.sydavel.app.ui.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class HomeViewModel_HiltModules$BindsModule {
  private HomeViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
