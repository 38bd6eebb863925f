/*
 * Entry point that the fragment's Hilt base class casts its component to, then calls once in
 * onAttach to inject fields.
 */
package com.sydavel.app.ui.screens.downloads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DownloadsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
