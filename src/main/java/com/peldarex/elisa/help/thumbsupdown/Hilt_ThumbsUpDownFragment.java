/*
 * Base for the thumbs up/down fragment that attaches it to a fragment-level dependency component.
 * On attach, initContext() creates the context wrapper once, and then inject() sets the listener
 * and the scheduler provider once, both drawn from the application component. The
 * FragmentComponentManager is built lazily under componentLock and serves generatedComponent() and
 * inject(). getContext() and onGetLayoutInflater() return contexts wrapped around this fragment.
 */
package com.peldarex.elisa.help.thumbsupdown;

import dagger.hilt.internal.GeneratedComponentManager;

import addresses.AddressService;

import thumbsfeedback.ThumbsUpDownListener;

import app.compat.SchedulerProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StateChecks;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import thumbsinjection.ThumbsUpDownComponent;

import appcomponent.ApplicationComponent;
import appcomponent.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ThumbsUpDownFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by initContext() and returned by getContext() afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Decides whether getContext() still returns the wrapper after the host context is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile for the unlocked null test in generatedComponent().
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Without a host context there is nothing to wrap, unless the flag allows it
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        // With the wrapper already built, this does nothing, so a detached fragment with a true
        // contextAvailable gets its old wrapper back.
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking ensures one manager even if threads race here.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper tied to this fragment, so inflated views see that
        // wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        if (this.componentContext == null) {
            // The first call fixes both the wrapper and the flag, and re-attaching will not
            // refresh them.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies once, from the component
    public final void inject() {
        if (!this.injected) {
            // Marked before the fields are filled, so a throw below still blocks any later retry.
            this.injected = true;
            // The cast to the concrete component is needed to read applicationComponent; another
            // component type throws ClassCastException.
            CascaderComponentImpl cascaderComponentImpl = (CascaderComponentImpl) ((ThumbsUpDownComponent) generatedComponent());
            ThumbsUpDownFragment thumbsUpDownFragment = (ThumbsUpDownFragment) this;
            ApplicationComponent applicationComponent = cascaderComponentImpl.applicationComponent;
            // The listener is constructed here around the AddressService that the application
            // component's provider returns.
            thumbsUpDownFragment.listener = new ThumbsUpDownListener((AddressService) applicationComponent.addressService.get());
            // Both fields come from providers on the application component; whether get() returns
            // a shared instance depends on their bindings.
            thumbsUpDownFragment.controller = (SchedulerProvider) applicationComponent.schedulerProvider.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment comes back on a different activity while the wrapper still holds
        // the first one's context.
        StateChecks.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
