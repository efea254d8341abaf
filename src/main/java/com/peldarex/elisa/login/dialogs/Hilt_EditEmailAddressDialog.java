/*
 * Hilt base for a dialog fragment that wraps its context and requests its component on attach.
 * Both onAttach overloads build the FragmentContextWrapper first, then fetch the component once,
 * guarded by the shared injected flag. getContext() and onGetLayoutInflater() hand out contexts
 * wrapped around this dialog, so code inside it sees the wrapper instead of the raw host context.
 * The component manager is created lazily under a lock and then reused.
 */
package com.peldarex.elisa.login.dialogs;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import Oa.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import emaildialog.EditEmailAddressDialogComponent;



public abstract class Hilt_EditEmailAddressDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built at most once, by ensureContextWrapper(). Later attaches reuse it, and
     * onAttach(Activity) compares its activity with the one being attached.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper and never updated. It decides whether getContext() may
     * return the wrapper while super.getContext() is null.
     */
    public boolean parentContextReady;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The wrapper is built before injection so getContext() already returns it while generatedComponent() runs.
        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        // Throws ClassCastException if the component is not an EditEmailAddressDialogComponent,
        // after injected is already true.
        EditEmailAddressDialogComponent component = (EditEmailAddressDialogComponent) generatedComponent();
        EditEmailAddressDialog dialog = (EditEmailAddressDialog) this;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The first argument is true on the first attach, when no wrapper exists yet, or when the
        // wrapper's activity is the one being attached. Attaching to a different activity makes it
        // false, together with the message about retained fragments.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (injected)
            return;

        injected = true;

        EditEmailAddressDialogComponent component = (EditEmailAddressDialogComponent) generatedComponent();
        EditEmailAddressDialog dialog = (EditEmailAddressDialog) this;
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and parentContextReady is false, so
        // null is returned. After attach, the wrapper is built if needed and returned instead of
        // the host context.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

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
        // Each call creates a new wrapper around the base inflater. The inflater is cloned rather
        // than changed, so views inflated from the copy get a context that carries this dialog.
        ContextWrapper wrapped = new ViewComponentManager.FragmentContextWrapper(baseInflater, this);
        return baseInflater.cloneInContext(wrapped);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            // Computed only on the call that creates the wrapper, from the unwrapped context.
            parentContextReady = g_2.v0(super.getContext());
        }
    }
}
