/*
 * Hilt base class for a fragment: it wraps the fragment's host context so that lookups go through
 * Hilt, hands the framework's default ViewModel factory to Hilt's fragment factory, and injects
 * once when the fragment is attached. ensureContextWrapper builds the wrapper lazily and is called
 * from getContext and from both onAttach overloads. generatedComponent builds the
 * FragmentComponentManager lazily, and onAttach casts its component to
 * EditProfileUsernameComponent. Both onAttach overloads share the injected flag, so whichever runs
 * first injects and the other returns early. The injection itself assigns a new ActionRouter to
 * the subclass's adSizeUtils field.
 */
package com.peldarex.android.feature.profile.username;

import app.bridge.ActionRouter;

import editprofile.EditProfileUsernameComponent;

import app.resources10.ServiceComponent;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_EditProfileUsernameFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper around the host context and reused afterwards. It stays
     * null until a host context exists, because getContext returns early before that.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * This field is volatile so that a thread passing the unlocked check in generatedComponent
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Recorded from a Hilt library flag when the wrapper is created. When it is true, getContext
     * keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean hasParentContext;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any host context exists, this returns null, as a plain Fragment does. Once the
        // flag was recorded as true, the wrapper is returned even without a host context.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the framework default, so ViewModels requested through
        // this fragment are created via Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.c of the wrapper is
        // this activity. Attaching to a different activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This runs after the check, so the first attach creates the wrapper that later attaches
        // are compared against.
        ensureContextWrapper();
        // Injection runs only on the first attach.
        if (this.injected) {
            return;
        }
        // The flag is set before generatedComponent(), so an exception from generatedComponent() or the cast is not retried on a
        // later attach.
        this.injected = true;
        EditProfileUsernameComponent component = (EditProfileUsernameComponent) generatedComponent();
        EditProfileUsernameFragment editProfileUsernameFragment = (EditProfileUsernameFragment) this;
        ((ServiceComponent) component).getClass();
        // The cast just above throws ClassCastException if the component is not a
        // ServiceComponent. Because of the injected flag, each instance gets exactly one
        // ActionRouter here.
        editProfileUsernameFragment.adSizeUtils = new ActionRouter(11);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this overload does not check that the host is the same one
        // seen on an earlier attach.
        ensureContextWrapper();
        // Injection runs only on the first attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        EditProfileUsernameComponent component = (EditProfileUsernameComponent) generatedComponent();
        EditProfileUsernameFragment editProfileUsernameFragment = (EditProfileUsernameFragment) this;
        ((ServiceComponent) component).getClass();
        editProfileUsernameFragment.adSizeUtils = new ActionRouter(11);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt context wrapper so that views inflated for this
        // fragment receive a context bound to it rather than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call returns the component from the single manager instance that was created
        // above.
        return this.componentManager.generatedComponent();
    }
}
