/*
 * Dagger module in the ViewModel component that binds SeriesViewModel into Hilt's ViewModel map,
 * so Hilt's factory can create it on request.
 */
package com.sydavel.app.ui.screens.series;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SeriesViewModel_HiltModules$BindsModule {
  private SeriesViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(SeriesViewModel vm);
}
