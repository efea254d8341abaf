/*
 * Fragment base that attaches to the host's injection component and fills the subclass's
 * sellProcessTracking field. Either onAttach overload builds a context wrapper around the host
 * context once, then injects once, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out wrapped contexts tied to this fragment, and generatedComponent
 * lazily creates one FragmentComponentManager. Neither the wrapper nor the injected flag is reset
 * anywhere here, so both persist across detach and reattach.
 */
package com.peldarex.android.ui.item.fragment;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ItemActivitiesComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.ServiceComponent;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.sync.SellProcessTracking;

public abstract class Hilt_ItemActivitiesFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs on every attach, but both calls do real work only the first time. The wrapper
        // is built only while it is null, and injection is guarded by injected.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // If an earlier attach already built a wrapper, that wrapper must resolve to this same
        // activity, otherwise checkState throws IllegalStateException with the message shown. A
        // first attach, with no wrapper yet, always passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        // contextWrapperReady is set in the same step that creates the wrapper, so whenever it is
        // true the wrapper is non-null.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once from the host context at creation and then kept. It decides
            // what getContext returns after the fragment is detached.
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // The flag is set before the field is written, so if a cast of this or of the
            // component throws, the next attach will not retry injection.
            injected = true;
            ((ItemActivitiesFragment) this).sellProcessTracking = (SellProcessTracking) ((ServiceComponent) ((ItemActivitiesComponent) generatedComponent())).appComponent.sellProcessTrackingProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // This returns null only when the fragment is detached and contextWrapperReady is false.
        // When the flag is true, the stored wrapper keeps being returned even after
        // super.getContext() becomes null. When attached, the wrapper is created on the first call
        // if needed.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the fragment's default factory so that view models are created through a
        // factory bound to this fragment. The default factory is kept as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapper built on the super inflater and
        // bound to this fragment, instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking on the volatile field, so every caller gets the same
        // FragmentComponentManager even if two threads reach it while it is still null.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
