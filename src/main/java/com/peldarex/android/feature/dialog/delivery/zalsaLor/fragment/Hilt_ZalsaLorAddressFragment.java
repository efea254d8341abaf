/*
 * Base for the address fragment that attaches a Hilt fragment component, wraps its context and
 * performs a one-time injection. Both onAttach overloads build the wrapper first, then call
 * inject, and the Activity overload also rejects a re-attach to a different activity. inject casts
 * the generated component, resolves the handler registry through the singleton component and gives
 * the fragment a new ListConverters helper. getContext and onGetLayoutInflater return wrapped
 * contexts, and one lazily created component manager backs every path.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment;

import injectors.RoyalMailAddressFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bridge.ListConverters;

import app.resources10.ServiceComponent;

import app.util.CommonUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Fragment base that wraps its context and injects fields into ZalsaLorAddressFragment once, on
 * the first attach.
 */
public abstract class Hilt_ZalsaLorAddressFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Calling super first makes super.getContext() available for building the wrapper.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // The wrapper is null on the first attach, because the Context overload calls this one
        // through super before building it, so the check passes. After that it passes only when
        // the wrapper's activity is the very instance being attached.
        if (viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity) {
            sameActivity = true;
        }
        CommonUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final void ensureContextWrapper() {
        // Built once and kept for the fragment's life; both onAttach overloads and getContext rely
        // on the same instance.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether getContext may keep returning the wrapper once the base context is
            // gone.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any work, so the nested onAttach(Activity) call and any later
            // attach return at once. A failure during resolution is not retried.
            this.injected = true;
            RoyalMailAddressFragment_GeneratedInjector injector = (RoyalMailAddressFragment_GeneratedInjector) generatedComponent();
            ZalsaLorAddressFragment fragment = (ZalsaLorAddressFragment) this;
            // The registry is resolved here but not stored on this fragment.
            ((ServiceComponent) injector).singletonComponent.handlerRegistryProvider.get();
            // Each fragment instance gets its own ListConverters object; nothing is shared between
            // instances here.
            fragment.helper = new ListConverters(7);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller takes the lock, and the inner re-check stops a second manager from
        // being built by a racing thread.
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
        // Returns null only when the fragment has no base context and the flag from
        // ensureContextWrapper is false; otherwise the wrapper, built on demand.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates non-Hilt ViewModels to the framework's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment, so they resolve against its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
