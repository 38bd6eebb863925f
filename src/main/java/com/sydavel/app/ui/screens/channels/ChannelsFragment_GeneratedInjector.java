/*
 * Declares the Hilt entry point that injects a ChannelsFragment's dependencies, installed in
 * FragmentComponent so that the fragment's component supplies them.
 */
package com.sydavel.app.ui.screens.channels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChannelsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelsFragment_GeneratedInjector {
  void injectChannelsFragment(ChannelsFragment channelsFragment);
}
