/*
 * Hilt entry point on the singleton component; calling injectappApplication on it fills the
 * injected fields of an appApplication instance.
 */
package com.sydavel.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = appApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface appApplication_GeneratedInjector {
  void injectappApplication(appApplication appApplication);
}
