package com.peldarex.android.devtools.components;

import a.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentlist.ComponentListComponent;

import app.resources10.AdEligibility;
import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.util.f;

import nd.c_2;

import od.h;

import rd.b_2;

/**
 * Fragment base that wraps its context for the fragment's component. On first attach it injects ad
 * dependencies into ComponentListFragment.
 */
public abstract class Hilt_ComponentListFragment extends Fragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile h componentManager;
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
        injectFragment();
    }

    /**
     * The lock and the flag are set here as well, because this constructor does not chain to the
     * no-argument one.
     */
    public Hilt_ComponentListFragment(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to the same activity passes. A retained instance attached to a new
        // activity fails this check.
        f.h(this.componentContext == null || h.c(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = a_2.y(super.getContext());
        }
    }

    /**
     * The flag is set before the lookup, so injection runs at most once per instance, even across
     * repeated attaches.
     */
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ComponentListComponent component = (ComponentListComponent) q();
            ComponentListFragment componentListFragment = (ComponentListFragment) this;
            // The cast assumes the component returned by q() is a ServiceComponent. Otherwise
            // attach throws ClassCastException.
            ServiceComponent serviceComponent = (ServiceComponent) component;
            // adManager comes from the root component's provider, while componentAdsProvider comes
            // from the activity component.
            componentListFragment.adManager = (AdEligibility) serviceComponent.rootComponent.adEligibilityProvider.get();
            componentListFragment.componentAdsProvider = serviceComponent.activityComponent.componentAdsProvider();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and before any context was marked available. Otherwise
        // it returns the wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking on the volatile field ensures the manager h is created once per
     * fragment.
     */
    @Override // rd.b_2
    public final Object q() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h(this);
                }
            }
        }
        return this.componentManager.q();
    }
}
