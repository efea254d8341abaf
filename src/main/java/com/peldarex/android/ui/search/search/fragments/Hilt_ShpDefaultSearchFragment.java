/*
 * Supplies a default search fragment with its one dependency, the identity manager, from a
 * FragmentComponentManager created on first use. Either onAttach overload builds a context wrapper
 * bound to the fragment and then injects. getContext and onGetLayoutInflater hand out that wrapper
 * instead of the plain host context, and view models get their factory through
 * DefaultViewModelFactories.
 */
package com.peldarex.android.ui.search.search.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.ServiceComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import session.PingSessionManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.util.CommonUtils;

import components.ComponentMarker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ShpDefaultSearchFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
   * to every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasContextFlag;

  public boolean injected = false;

  /**
   * Unlike the Activity overload this one is not final, so a subclass that overrides it must call
   * super, or the wrapper and injection are skipped on this path.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must belong to the activity now attaching; otherwise
    // the check fails with the given message.
    CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // Setting the flag first keeps any later onAttach pass from reading the provider again.
    if (!injected) {
      // Fill the fragment's dependencies once from its component.
      injected = true;
      // The component must implement ComponentMarker and ServiceComponent, and the identity
      // manager is taken from its app component's provider.
      ComponentMarker fragmentComponent = (ComponentMarker) generatedComponent();
      ((ShpDefaultSearchFragment) this).identityManager = (PingSessionManager) ((ServiceComponent) fragmentComponent).component.identityManagerHolderProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Without a base context and with the flag false, null is returned just as the plain fragment
    // would return it.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips locking once the manager exists; the inner one stops two threads that
    // both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
