/*
 * Base for the summary fragment that attaches a Hilt fragment component and performs a single
 * injection. Both onAttach overloads build the context wrapper first and then call inject, with
 * the Activity overload also checking that a re-attach uses the same activity. inject fills three
 * fields on the fragment: the handler registry from the singleton component, a new ListConverters
 * and a new ActionRouter. The wrapped context is handed out through getContext and the layout
 * inflater, and one lazily built component manager serves every path.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment;

import injectors.RoyalMailSummaryFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bridge.ActionRouter;
import app.bridge.ListConverters;


import app.resources10.ServiceComponent;

import app.util.CommonUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Fragment base that wraps its context and, on the first attach, injects the handler registry,
 * list converters and action router into ZalsaLorSummaryFragment.
 */
public abstract class Hilt_ZalsaLorSummaryFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Running super first gives ensureContextWrapper a non-null base context to wrap.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // The nested call from super.onAttach(Context) sees a null wrapper and passes. A later
        // attach passes only if the existing wrapper leads back to the same activity instance.
        if (viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity) {
            sameActivity = true;
        }
        CommonUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        // The wrapper and the flag are fixed on first use; the same-activity check depends on the
        // wrapper not being replaced.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag is set first so the nested onAttach(Activity) call returns without repeating
        // the work, and a failing injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            RoyalMailSummaryFragment_GeneratedInjector injector = (RoyalMailSummaryFragment_GeneratedInjector) generatedComponent();
            ZalsaLorSummaryFragment fragment = (ZalsaLorSummaryFragment) this;
            // The registry comes through the singleton component's provider; the other two fields
            // are built here with new, so each fragment instance gets its own objects.
            fragment.handlerRegistry = ((ServiceComponent) injector).singletonComponent.handlerRegistryProvider.get();
            fragment.listConverters = new ListConverters(7);
            // The constructor arguments are passed through unchanged and are not interpreted in
            // this class.
            fragment.actionRouter = new ActionRouter(12);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManager: the volatile read skips the lock once the
        // manager exists.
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
        // Null only when there is no base context and the flag is false; otherwise the wrapper is
        // returned, built if still missing.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory so non-Hilt ViewModels still work.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapped around this fragment, so inflated views
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
