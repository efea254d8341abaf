/*
 * Backs ReportItemFragment with Hilt component access, a fragment-bound context and a one-time
 * check on attach. Each attach callback builds the context wrapper. Then, only on the first
 * attach, it fetches the generated component as a ReportItemInjector and casts this to
 * ReportItemFragment without assigning fields. getContext hands out the wrapper, which is fixed at
 * first creation, and the inflater is cloned with a fresh fragment-bound wrapper on each call.
 * generatedComponent lazily builds one FragmentComponentManager under a lock.
 */
package com.peldarex.elisa.report.reason;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StateChecks;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import reportitem.ReportItemInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ReportItemFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Set on first initialization and then reused for the lifetime of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the flag read at first wrapper creation, and decides whether getContext returns null
     * when there is no host context.
     */
    public boolean contextAvailable;
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both attach overloads, so the component lookup happens once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException unless the component implements
            // ReportItemInjector.
            ReportItemInjector injector = (ReportItemInjector)this.generatedComponent();
            // A null component throws NullPointerException here.
            injector.getClass();
            // Throws ClassCastException unless this instance is a ReportItemFragment.
            ReportItemFragment reportItemFragment = (ReportItemFragment)this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // A wrapper from an earlier attach must belong to this same activity, or the state check
        // fails; the first attach passes because no wrapper exists yet.
        StateChecks.checkState((currentContext == null || FragmentComponentManager.findActivity((Context)currentContext) == activity ? 1 : 0) != 0, (String)"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Does the same one-time work as the Context overload, done by whichever overload runs
            // first.
            ReportItemInjector injector = (ReportItemInjector)this.generatedComponent();
            injector.getClass();
            ReportItemFragment reportItemFragment = (ReportItemFragment)this;
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context the wrapper is only returned when the context fix is in effect
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the factory from this fragment and the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory((Fragment)this, (ViewModelProvider.Factory)super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater anew, separate from componentContext.
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, (Fragment)this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // The flag is read once from the first host context and not updated afterwards.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled((Context)super.getContext());
        }
    }
}
