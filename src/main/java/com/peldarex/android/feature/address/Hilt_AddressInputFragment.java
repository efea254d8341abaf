/*
 * Base fragment that builds a fragment-level dependency component on first use, wraps its context
 * and layout inflater for this fragment, and sets the concrete fragment's argsHolder on first
 * attach. Both onAttach overloads create the context wrapper and then run the same one-time step
 * guarded by injected, so whichever runs first does the work. getContext() returns the wrapper, or
 * null when the base fragment has no context and the context fix was not reported disabled.
 * Default ViewModel creation goes through Hilt's fragment factory.
 */
package com.peldarex.android.feature.address;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import address.AddressSetup;
import args.ArgsHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AddressInputFragment extends Fragment implements GeneratedComponentManager<Object> {

    //region :: Fields
    public boolean contextAttached;
    /**
     * Volatile so the unsynchronized null check sees either null or a finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_AddressInputFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while the manager is missing, and the
        // inner test keeps racing threads from each building one.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    //endregion

    //region :: Fragment Overrides
    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. The stale wrapper is still returned only if
        // contextAttached was set true when the wrapper was made.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater keeps its settings but inflates views against a context wrapper made
        // for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the fallback for ViewModels that Hilt's factory does not
        // create.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the context-fix flag; later calls
        // change nothing.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The flag keeps argsHolder from being replaced when both onAttach overloads run for the
        // same attach.
        if (!this.injected) {
            this.injected = true;
            // Resolves the component; the fragment's only binding needs no dependencies.
            final AddressSetup injector = (AddressSetup) this.generatedComponent();
            ((AddressInputFragment)this).argsHolder = new ArgsHolder(2);
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean contextMatches = true;
        // A wrapper from an earlier attach must resolve to this same activity; with no wrapper
        // yet, the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        // A mismatch throws IllegalStateException here, so neither the wrapper nor argsHolder is
        // touched.
        dagger.hilt.internal.Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        // This is the same one-time step as in onAttach(Context); whichever overload runs first
        // sets argsHolder.
        if (!this.injected) {
            this.injected = true;
            // Resolves the component; the fragment's only binding needs no dependencies.
            final AddressSetup injector = (AddressSetup) this.generatedComponent();
            ((AddressInputFragment)this).argsHolder = new ArgsHolder(2);
        }
    }
    //endregion
}
