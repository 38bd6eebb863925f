/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * MovieDetailFragment has its fields injected.
 */
package com.sydavel.app.ui.screens.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MovieDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MovieDetailFragment_GeneratedInjector {
  void injectMovieDetailFragment(MovieDetailFragment movieDetailFragment);
}
