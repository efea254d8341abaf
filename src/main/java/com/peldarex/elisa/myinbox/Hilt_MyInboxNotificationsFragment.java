/*
 * Hilt base for the inbox notifications fragment. It wraps the host context and requests the
 * fragment's component once on attach, casting it to MyInboxNotificationsFragmentComponent without
 * assigning any fields. The injected flag is shared by both attach overloads.
 * ensureContextWrapper() sets the context wrapper and parentContextReady together, and both are
 * then kept. getContext(), onGetLayoutInflater() and getDefaultViewModelProviderFactory() route
 * the fragment's context, inflation and view model creation through Hilt's wrappers and factories.
 */
package com.peldarex.elisa.myinbox;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import Oa.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import inbox.MyInboxNotificationsFragmentComponent;



public abstract class Hilt_MyInboxNotificationsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Written only inside the lock in generatedComponent(). Volatile lets the unlocked first check
     * see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean parentContextReady;
    /**
     * Flipped before generatedComponent() runs, so if the lookup throws, a later attach does not
     * try again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The wrapper exists before generatedComponent() is called, so getContext() returns it during the lookup.
        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        // A component of any other type makes this cast throw ClassCastException.
        MyInboxNotificationsFragmentComponent component = (MyInboxNotificationsFragmentComponent) generatedComponent();
        MyInboxNotificationsFragment fragment = (MyInboxNotificationsFragment) this;
    }

    /**
     * androidx Fragment.onAttach(Context) forwards here when the host has an activity, so both
     * overrides may run for one attach. Only the first reaches generatedComponent().
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check passes when no wrapper exists yet, or when the wrapper's activity matches the
        // one attaching. A different activity fails it.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        MyInboxNotificationsFragmentComponent component = (MyInboxNotificationsFragmentComponent) generatedComponent();
        MyInboxNotificationsFragment fragment = (MyInboxNotificationsFragment) this;
    }

    @Override
    public final Context getContext() {
        // Example: before the first attach both conditions hold and null comes back. After attach,
        // super.getContext() is non-null, so the wrapper is returned.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is handed to DefaultViewModelFactories, which wraps
        // it so view models go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on a volatile field, so FragmentComponentManager is created at most once.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapped = new ViewComponentManager.FragmentContextWrapper(baseInflater, this);
        // cloneInContext leaves baseInflater untouched. Only the returned copy uses the wrapper.
        return baseInflater.cloneInContext(wrapped);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            // Read from super.getContext() rather than the wrapper, and only on the call that
            // creates the wrapper.
            parentContextReady = g_2.v0(super.getContext());
        }
    }
}
