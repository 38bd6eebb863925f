/*
 * Declares the Hilt entry point in the fragment component that injects MoviesFragment's fields
 * when the fragment attaches.
 */
package com.sydavel.app.ui.screens.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MoviesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MoviesFragment_GeneratedInjector {
  void injectMoviesFragment(MoviesFragment moviesFragment);
}
