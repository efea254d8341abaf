/*
 * Gives the point-of-sale bottom sheet a context wrapper and injects its dependencies. Either
 * onAttach overload builds the wrapper once and then calls inject. inject runs a single time per
 * instance and takes a location manager and an error handler factory from the application-level
 * component, reached through the sheet's component. getContext and onGetLayoutInflater expose the
 * wrapped context. generatedComponent lazily creates the one FragmentComponentManager that inject
 * and the wrappers rely on.
 */
package com.peldarex.android.feature.location.pointofsale;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.AppComponent;
import app.resources10.ServiceComponent;


import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import app.location.pointofsale.PointOfSaleComponent;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PointOfSaleBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable;
    /**
     * volatile, so a non-null manager seen outside the lock in generatedComponent is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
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
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this activity. Attaching a retained
        // sheet to a different activity fails with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read by getContext, which returns the wrapper after the base context is gone only
            // when this flag is true.
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call inject, so the second call returns here and the providers
        // are not asked again.
        if (injected) {
            return;
        }
        injected = true;
        PointOfSaleComponent pointOfSaleComponent = (PointOfSaleComponent) generatedComponent();
        PointOfSaleBottomSheet pointOfSaleBottomSheet = (PointOfSaleBottomSheet) this;
        // The component must be ServiceComponent, or the cast throws ClassCastException.
        AppComponent appComponentImpl = ((ServiceComponent) pointOfSaleComponent).component;
        // locationManager is filled from locationProviderProvider; each get() result depends on
        // the app component's binding.
        pointOfSaleBottomSheet.locationManager = appComponentImpl.locationProviderProvider.get();
        pointOfSaleBottomSheet.errorHandlerFactory = appComponentImpl.handlerRegistryProvider.get();
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null instead of building a wrapper
        // around nothing.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to DefaultViewModelFactories, which returns the factory
        // used for this sheet's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a component-aware wrapper, so views inflated in the sheet can reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
