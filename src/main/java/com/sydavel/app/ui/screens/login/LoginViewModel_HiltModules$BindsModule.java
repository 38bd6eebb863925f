/*
 * Dagger module in the ViewModel component that binds LoginViewModel into Hilt's ViewModel map for
 * creation by Hilt's default factory.
 */
package com.sydavel.app.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class LoginViewModel_HiltModules$BindsModule {
  private LoginViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(LoginViewModel vm);
}
