/*
 * Base dialog that injects the concrete ShpDialogProfileEmail when it attaches. It extends
 * ShpDialogFragment and returns a Hilt fragment context wrapper from getContext. It also clones
 * inflaters with a wrapper, so inflated views carry this dialog. Both onAttach overloads build the
 * wrapper and then inject. inject creates the fragment component lazily, gives the dialog a fresh
 * EmailRepository, and takes a scheduler provider from the component's activityComponent field.
 * The wrapper null check and the injected flag let repeat attaches skip both steps.
 */
package com.peldarex.android.ui.dialogs;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.AppComponentImpl;
import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragments.ProfileEmailDialogComponent;

import profile.EmailRepository;
import app.compat.SchedulerProvider;

public abstract class Hilt_ShpDialogProfileEmail extends ShpDialogFragment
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
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Preconditions.checkState throws IllegalStateException with this message when the dialog
        // already holds a wrapper whose activity differs from the one attaching.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The guards in ensureContextWrapper and inject make a second attach call, through either
        // overload, do nothing beyond the superclass call.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        // Reached only when a host context exists or the fix is disabled; in the second case,
        // after detach it keeps returning the first wrapper.
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the clone get a context that also carries this dialog.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models not created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // A true value lets getContext keep returning this wrapper after the dialog detaches,
            // when the base context is null.
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates a single manager even under
        // concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Field injection from the generated component, performed once
    public final void inject() {
        if (!injected) {
            // The flag is set first, so if the casts below throw, injection is not attempted
            // again.
            injected = true;
            ProfileEmailDialogComponent injector = ((ProfileEmailDialogComponent) generatedComponent());
            ShpDialogProfileEmail fragment = (ShpDialogProfileEmail) this;
            // The generated component must also be a ServiceComponent, or this cast throws
            // ClassCastException.
            ServiceComponent component = (ServiceComponent) injector;
            AppComponentImpl activityComponent = component.activityComponent;
            // A new email repository per dialog.
            fragment.emailRepository = new EmailRepository();
            fragment.schedulerProvider = (SchedulerProvider) activityComponent.schedulerProviderProvider.get();
        }
    }
}
