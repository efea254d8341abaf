/*
 * Wires a Fragment into Hilt and fills two of CascaderFragment's fields. On attach it wraps the
 * host context once, checks that the fragment was not reattached to a different activity, and
 * injects once. generatedComponent lazily builds one FragmentComponentManager per fragment.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so the fragment and its inflated
 * views resolve against the fragment's component.
 */
package com.peldarex.android.core.common.cascader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import cascader.CascaderComponent;
import app.error.ui.HandlerRegistry;
import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.image.ImageLoader;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CascaderFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasWrappedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity. So on
        // one attach both overloads run: the Activity one first, with contextWrapper still null,
        // then this one, where initContextWrapper and inject find their work already done.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // contextWrapper is kept once set, so on a second activity it would still wrap the first.
        // checkState throws IllegalStateException instead.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag holds whether the get-context fix is disabled; getContext reads it to
            // choose what to return after detach.
            this.hasWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag stops the two onAttach overloads, or a reattach, from injecting twice.
        if (!this.injected) {
            this.injected = true;
            CascaderComponent component = (CascaderComponent) generatedComponent();
            CascaderFragment fragment = (CascaderFragment) this;
            // The same component object is cast to both interfaces; a component lacking
            // ServiceComponent makes this throw ClassCastException.
            ServiceComponent serviceComponent = (ServiceComponent) component;
            // A fresh ImageLoader is made per injection, while cascaderTracker comes from the
            // singleton component's provider.
            fragment.iconLoader = new ImageLoader(3);
            fragment.cascaderTracker = serviceComponent.singletonComponent.handlerRegistryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null. With the flag false this returns null, as a
        // plain fragment would; with it true the old wrapper is still returned.
        if (super.getContext() == null && !this.hasWrappedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's context anew, so views inflated here see a context tied
        // to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock gives one manager per fragment even under
        // concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
