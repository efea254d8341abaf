/*
 * Base fragment that gives the concrete AddressInputFragment a Hilt context wrapper and its single
 * injected field. Injection is written inline in both onAttach overloads. Each overload builds the
 * wrapper, then, if the fragment is not yet injected, resolves the fragment component and assigns
 * a new CascaderDialogHelper. getContext returns the wrapper once a host context exists, and
 * inflaters are cloned with a fresh wrapper so inflated views carry this fragment. The injected
 * flag and the wrapper null check keep repeat attaches from redoing work.
 */
package com.peldarex.elisa.address;

import cascader.CascaderDialogHelper;

import dagger.hilt.internal.GeneratedComponentManager;

import addresscomponents.AddressInputComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AddressInputFragment extends Fragment
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean wrapperReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet, or when the existing wrapper's activity
        // is the one attaching now; a different activity makes it false.
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        O_2.r(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Field injection from the generated component, performed once
        if (!injected) {
            // The flag is set before the component is resolved, so a failure below is not retried
            // on a later attach.
            injected = true;
            // Resolving here creates the component manager on first attach, and the cast throws
            // ClassCastException if the component is not an AddressInputComponent.
            AddressInputComponent injector = ((AddressInputComponent) generatedComponent());
            AddressInputFragment fragment = (AddressInputFragment) this;
            fragment.cascaderDialogHelper = new CascaderDialogHelper();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX, this super call reaches onAttach(Activity) when the host is an activity, so
        // the block below usually finds injected already true.
        super.onAttach(context);
        ensureContextWrapper();
        // Field injection from the generated component, performed once
        if (!injected) {
            injected = true;
            AddressInputComponent injector = ((AddressInputComponent) generatedComponent());
            AddressInputFragment fragment = (AddressInputFragment) this;
            fragment.cascaderDialogHelper = new CascaderDialogHelper();
        }
    }

    @Override
    public final Context getContext() {
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        // Reached only when a host context exists or the fix is disabled; in the second case,
        // after detach it keeps returning the wrapper from the first attach.
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new wrapper for this fragment, so inflated views get a
        // context that carries it.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models not created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // The wrapper is built once, on the context present at first attach; the flag read
            // next decides whether getContext may return it after detach.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field yields one manager per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
