/*
 * Hilt entry point in the fragment component. Hilt_SeriesDetailFragment casts its component to
 * this interface and calls the method to fill the fragment's injected members.
 */
package com.sydavel.app.ui.screens.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeriesDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SeriesDetailFragment_GeneratedInjector {
  void injectSeriesDetailFragment(SeriesDetailFragment seriesDetailFragment);
}
