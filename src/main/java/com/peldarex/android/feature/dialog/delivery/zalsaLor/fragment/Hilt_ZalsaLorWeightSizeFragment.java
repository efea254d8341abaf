/*
 * Base for the weight and size fragment that attaches a Hilt fragment component and injects a
 * handler registry once. Each onAttach overload builds the context wrapper from the base context
 * and then calls inject, and the Activity overload rejects a re-attach to a different activity.
 * inject takes the registry from the singleton component's provider and stores it on the fragment.
 * getContext and onGetLayoutInflater expose wrapped contexts, and all paths share one component
 * manager created lazily under a lock.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment;

import injectors.RoyalMailWeightSizeFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import app.resources10.ServiceComponent;

import app.util.CommonUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Fragment base that wraps its context and injects the handler registry into
 * ZalsaLorWeightSizeFragment once, on the first attach.
 */
public abstract class Hilt_ZalsaLorWeightSizeFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first because the wrapper is built from super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // On first attach this runs inside super.onAttach(Context) before any wrapper exists, so
        // it passes. Later it passes only when the wrapper's activity is identical to the one
        // attaching.
        if (viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity) {
            sameActivity = true;
        }
        CommonUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        // The wrapper is created at most once; later calls, including those from getContext, reuse
        // it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether getContext should keep returning the wrapper after the base context
            // becomes null.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag is raised before the lookup, so overlapping onAttach calls inject only once and
        // a failed injection is not repeated.
        if (!this.injected) {
            this.injected = true;
            // The cast assumes the generated component implements this injector interface; the
            // next line then reads the registry through the singleton component's provider.
            RoyalMailWeightSizeFragment_GeneratedInjector injector = (RoyalMailWeightSizeFragment_GeneratedInjector) generatedComponent();
            ((ZalsaLorWeightSizeFragment) this).handlerRegistry = ((ServiceComponent) injector).singletonComponent.handlerRegistryProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Both null checks are needed: the outer one avoids locking once the manager exists, the
        // inner one stops a racing thread from creating a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Trace: base context present gives the wrapper; absent with hasBaseContext false gives
        // null; absent with it true gives the kept wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory delegates ViewModels it does not provide to the default factory
        // given here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the cloned inflater get a context wrapped around this fragment, so
        // they can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
