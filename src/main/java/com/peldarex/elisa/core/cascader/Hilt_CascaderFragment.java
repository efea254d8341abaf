/*
 * Abstract fragment base that attaches CascaderFragment to a Hilt-generated fragment component and
 * fills its fields. Both onAttach overloads first ensure a FragmentContextWrapper exists, then
 * call injectFragment. On its first run, injectFragment casts the component to
 * CascaderComponentImpl. It then sets dialogHelper to a new CascaderDialogHelper and
 * errorHandlerFactory from the app component's provider. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so callers and inflated views see the fragment-bound context. The
 * FragmentComponentManager is created lazily under componentManagerLock.
 */
package com.peldarex.elisa.core.cascader;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import helpers.CascaderDialogHelper;


import app.error.ui.HandlerRegistry;

import Oa.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import injectors.FragmentEntryPoint;

import fragmentcomponents.CascaderComponentImpl;



public abstract class Hilt_CascaderFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The condition is true only when there is no wrapper yet or the existing wrapper resolves
        // to this same activity; the message names the case where it is false.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Once detached, super.getContext is null and null is returned unless
        // keepContextWhenDetached was set when the wrapper was built; otherwise the wrapper is
        // returned, not the base context.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // Aa.b
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps concurrent first calls from each
        // creating a FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every call clones the inflater around a new wrapper bound to this fragment, so views
        // inflated here get that wrapper as their context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // The flag is derived from the base context just once, together with the wrapper,
            // since both sit behind the same null check.
            this.keepContextWhenDetached = g_2.v0(super.getContext());
        }
    }

    public final void injectFragment() {
        // The injected flag makes this run once per instance, even though both onAttach overloads
        // call it.
        if (!this.injected) {
            this.injected = true;
            CascaderComponentImpl cascaderComponentImpl = (CascaderComponentImpl) ((FragmentEntryPoint) generatedComponent());
            // The cast throws ClassCastException unless the concrete instance is a
            // CascaderFragment.
            CascaderFragment cascaderFragment = (CascaderFragment) this;
            cascaderFragment.dialogHelper = new CascaderDialogHelper();
            cascaderFragment.errorHandlerFactory = (HandlerRegistry) cascaderComponentImpl.appComponent.errorHandlerFactoryProvider.get();
        }
    }
}
