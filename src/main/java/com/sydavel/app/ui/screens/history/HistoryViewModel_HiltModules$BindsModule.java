/*
 * Dagger module in the ViewModel component that binds HistoryViewModel into Hilt's ViewModel map
 * for creation by Hilt's default factory.
 */
package com.sydavel.app.ui.screens.history;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class HistoryViewModel_HiltModules$BindsModule {
  private HistoryViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(HistoryViewModel vm);
}
