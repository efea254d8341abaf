/*
 * Base bottom-sheet fragment that injects a UserLocationManager and an error handler factory and
 * hands out a fragment-bound context. Each onAttach overload first builds the
 * FragmentContextWrapper through ensureContextWrapper(), then calls inject(). inject() reads
 * providers from the component returned by generatedComponent(), which lazily creates a
 * FragmentComponentManager under componentManagerLock. getContext() returns that wrapper, and
 * onGetLayoutInflater wraps each inflater separately.
 */
package com.peldarex.android.location.pointofsale;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import app.error.ui.HandlerRegistry;

import Oa.g_2;

import geo.UserLocationManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import injectors.FragmentGeneratedInjector;

import di.CascaderComponentImpl;
import di.FragmentComponentImpl;



public abstract class Hilt_PointOfSaleBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first ensureContextWrapper() call and not replaced afterwards;
   * onAttach(Activity) compares its activity with the one now attaching.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextWrapperReady;

  /**
   * Volatile for the double-checked creation in generatedComponent().
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * When the fragment is hosted in an activity, the framework's onAttach(Context) also calls
   * onAttach(Activity), so inject() runs twice per attach; this flag limits injection to the first
   * call.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
    // The condition holds when no wrapper exists yet or when the wrapper's activity is the one
    // attaching now; a different activity means the fragment was attached again elsewhere.
    O_2.r(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  /**
   * Returns the wrapped context, or null while the fragment has no context and
   * {@link #contextWrapperReady} is not set.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Same double-checked locking as the activities: only one FragmentComponentManager is ever created for this
    // fragment.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater, so views inflated from it get a context
    // bound to this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context internalContext = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(internalContext, this);
      // Set once, together with the wrapper, from the fragment's context at that moment;
      // getContext() checks it whenever super.getContext() is null.
      contextWrapperReady = g_2.v0(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      // Set before any provider is read, so any later call returns at once.
      injected = true;
      // These casts require this object to be a PointOfSaleBottomSheet and the component to be a
      // CascaderComponentImpl; otherwise a ClassCastException is thrown here.
      PointOfSaleBottomSheet _PointOfSaleBottomSheet = (PointOfSaleBottomSheet) this;
      FragmentGeneratedInjector fragmentGeneratedInjector = (FragmentGeneratedInjector) generatedComponent();
      PointOfSaleBottomSheet injectedElement = _PointOfSaleBottomSheet;
      CascaderComponentImpl cascaderComponentImpl = (CascaderComponentImpl) fragmentGeneratedInjector;
      FragmentComponentImpl internalFragmentCImpl = cascaderComponentImpl.fragmentComponent;
      UserLocationManager userLocationManager = (UserLocationManager) internalFragmentCImpl.userLocationManagerProvider.get();
      injectedElement.userLocationManager = userLocationManager;
      HandlerRegistry errorHandlerFactory = (HandlerRegistry) internalFragmentCImpl.errorHandlerFactoryProvider.get();
      injectedElement.errorHandlerFactory = errorHandlerFactory;
    }
  }
}
