/*
 * Application base that builds the Dagger app component through an ApplicationComponentManager and
 * field-injects the appApplication subclass once, before the framework's onCreate logic runs. The
 * manager holds a ComponentSupplier whose get() builds DaggerAppComponent with this application as
 * its context module. Calls to generatedComponent() go through the manager, and injectOnce casts
 * the resulting component to the injector interface.
 */
package app.di;

import android.app.Application;

import com.sydavel.app.appApplication;
import com.sydavel.app.appApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base Hilt application that injects its members once, before {@code onCreate}.
 */
public abstract class BaseHiltApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * A plain flag with no synchronization; onCreate, its only caller here, runs on the main thread.
   */
  private boolean injected = false;
  private final ApplicationComponentManager componentManagerField = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Handing this instance to ApplicationContextModule makes bindings that ask for the
            // application context resolve to this application.
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(BaseHiltApplication.this)).build();
        }
      });
  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManagerField;
  }

  /**
   * The flag is set before injecting, so a nested call made during injection does nothing. The
   * cast assumes the runtime class is appApplication or a subclass; otherwise a ClassCastException
   * is thrown.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((appApplication_GeneratedInjector) generatedComponent()).injectappApplication(
          (appApplication) UnsafeCasts.unsafeCast(this));
    }
  }
    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
      // Injecting before super.onCreate means a subclass's code after its own super.onCreate()
      // call already sees its fields set.
      injectOnce();
      super.onCreate();
    }

}
