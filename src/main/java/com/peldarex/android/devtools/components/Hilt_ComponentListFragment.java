/*
 * Gives a plain Fragment Hilt support and injects two fields when it attaches. Both onAttach
 * overloads build the wrapped component context and then call injectFragment, which fills
 * adManager and componentAdsProvider once from the ServiceComponent. The component comes from a
 * lazily created FragmentComponentManager guarded by double-checked locking. getContext and
 * onGetLayoutInflater return contexts wrapped around this fragment, and ViewModels come from
 * Hilt's fragment factory.
 */
package com.peldarex.android.devtools.components;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentlist.ComponentListComponent;

import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ComponentListFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    /**
     * Assigned in both constructors, so either way of creating the fragment gets a lock before
     * generatedComponent can run.
     */
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_ComponentListFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The context wrapper is built before injection, so the Hilt context exists by the time
        // the component is resolved.
        injectFragment();
    }

    /**
     * Passes a layout resource ID to Fragment, whose default view creation inflates that layout.
     */
    public Hilt_ComponentListFragment(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if an earlier attach wrapped a different activity, for
        // example when a retained fragment is reattached to a recreated activity.
        dagger.hilt.internal.Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Calling super.getContext avoids recursion through this class's getContext, which
            // itself calls initComponentContext.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // Marked injected before resolving, so the two onAttach overloads inject only once; if
            // a cast throws, later attaches do not retry.
            this.injected = true;
            ComponentListComponent component = (ComponentListComponent) generatedComponent();
            ComponentListFragment componentListFragment = (ComponentListFragment) this;
            // The cast assumes the component returned by generatedComponent() is a ServiceComponent. Otherwise
            // attach throws ClassCastException.
            ServiceComponent serviceComponent = (ServiceComponent) component;
            // Taken from the root component's provider at injection time; it is not read again
            // later.
            componentListFragment.adManager = serviceComponent.rootComponent.adEligibilityProvider.get();
            componentListFragment.componentAdsProvider = serviceComponent.activityComponent.componentAdsProvider();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Gives null only while detached with the flag false; otherwise it creates the wrapper if
        // needed and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a wrapper bound to this fragment, letting them reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking on the volatile field ensures the manager FragmentComponentManager is created once per
     * fragment.
     */
    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is created once per fragment, and each call asks it for the component.
        return this.componentManager.generatedComponent();
    }
}
