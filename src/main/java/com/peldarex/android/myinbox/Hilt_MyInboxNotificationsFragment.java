/*
 * Base for a fragment that wraps its context around a fragment-level Hilt component and hands that
 * context to callers and to inflated views. On attach it builds the wrapper once, rejects a
 * reattach to another activity, and casts the component a single time. getContext returns the
 * cached wrapper, onGetLayoutInflater clones the inflater into a new wrapper, and the ViewModel
 * factory decorates the superclass factory. The component manager appears on the first
 * generatedComponent call.
 */
package com.peldarex.android.myinbox;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inbox.MyInboxNotificationsFragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.CommonUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_MyInboxNotificationsFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so super.getContext() already holds the host context for the
        // wrapper.
        initContextWrapper();
        // The other onAttach overload holds the same block; this flag makes whichever runs second
        // skip it.
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            MyInboxNotificationsFragmentComponent component = (MyInboxNotificationsFragmentComponent) generatedComponent();
            MyInboxNotificationsFragment fragment = (MyInboxNotificationsFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet the check passes; with one, its activity must be the activity now
        // attaching, otherwise the state check fails.
        CommonUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected into this fragment; only the component and fragment types are checked.
            MyInboxNotificationsFragmentComponent component = (MyInboxNotificationsFragmentComponent) generatedComponent();
            MyInboxNotificationsFragment fragment = (MyInboxNotificationsFragment) this;
        }
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set once, with the wrapper, from the first attached context; later attaches leave
            // both unchanged.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // For a detached fragment super.getContext() is null, so null comes back unless
        // hasBaseContext is true, in which case the cached wrapper is returned instead.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the inflater, so views inflated from it resolve
        // through this fragment's component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids locking once set, and the recheck
        // under componentManagerLock prevents two managers.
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
