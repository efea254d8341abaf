/*
 * Gives the inbox chats fragment a Hilt context wrapper and a lazily built component. Both attach
 * paths create the wrapper first, then fetch the component once. The injected flag is shared
 * between them, so whichever runs second stops early. The fetched component is cast to
 * MyInboxChatsFragmentComponent, but no fields are assigned. getContext() and
 * onGetLayoutInflater() return contexts wrapped around this fragment.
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



import inbox.MyInboxChatsFragmentComponent;

public abstract class Hilt_MyInboxChatsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Used by getContext(), both onAttach overloads and ensureContextWrapper(). Once set, it is
     * never replaced, even if the fragment is attached again.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean parentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Whichever onAttach overload runs first does the component lookup. The other sees true and
     * returns.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The wrapper is created before generatedComponent() so getContext() returns it during injection.
        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        // A component of another type makes this cast throw, and the flag above stays true, so the
        // lookup is not retried.
        MyInboxChatsFragmentComponent component = (MyInboxChatsFragmentComponent) generatedComponent();
        MyInboxChatsFragment fragment = (MyInboxChatsFragment) this;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Example: on the first attach contextWrapper is null, so the condition is true without
        // any activity lookup. On a reattach to a new activity, findActivity yields the old one
        // and the condition is false.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        MyInboxChatsFragmentComponent component = (MyInboxChatsFragmentComponent) generatedComponent();
        MyInboxChatsFragment fragment = (MyInboxChatsFragment) this;
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no host context and the recorded flag is false. In
        // every other case callers get the wrapper, never the raw host context.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in for the Hilt fragment factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on a volatile field: FragmentComponentManager is created once, and only the first callers
     * contend for the lock.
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
        // The wrapper is built around the inflater instead of the fragment context, so views
        // inflated through the clone get a context carrying this fragment.
        ContextWrapper wrapped = new ViewComponentManager.FragmentContextWrapper(baseInflater, this);
        return baseInflater.cloneInContext(wrapped);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            // Recorded once, on the call that creates the wrapper, and not recomputed on later
            // calls.
            parentContextReady = g_2.v0(super.getContext());
        }
    }
}
