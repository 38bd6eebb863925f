/*
 * Base class for a search fragment that lets Hilt inject it. When the fragment attaches, it wraps
 * the host context and lazily builds a component manager for this fragment. It then injects the
 * fragment once, by casting that component to SearchFragment_GeneratedInjector. getContext and the
 * layout inflater hand out Hilt-wrapped contexts, so lookups and inflated views resolve through
 * the fragment's component. ViewModels made with the default factory go through Hilt's factory.
 * Both onAttach overloads create the wrapper before injecting.
 */
package com.sydavel.app.ui.screens.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call and kept afterwards, because nothing in this
   * class clears it. onAttach(Activity) compares it with each new host activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Stays false until ensureContextWrapper first runs, so getContext applies the
   * null-when-detached check before then.
   */
  private boolean contextFixDisabled;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object lock = new Object();

  /**
   * Androidx's onAttach(Context) can also call onAttach(Activity), so one attach may reach
   * injectFragment twice. This flag limits injection to a single run.
   */
  private boolean injected = false;

  Hilt_SearchFragment() {
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached (super.getContext() is null), this returns null unless the flag turns the
    // check off. With the check off, it falls through to the wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested without an explicit factory are built by
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the ComponentManager for this class.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two racing threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the ComponentManager that will be used by this class.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the call, so a later call is skipped even if this injection throws.
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent())
          .injectSearchFragment(UnsafeCasts.<SearchFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt-wrapped context, so views it inflates can reach the
    // fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails if a wrapper already exists for a different activity, which means this same instance
    // was re-attached to a new host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
