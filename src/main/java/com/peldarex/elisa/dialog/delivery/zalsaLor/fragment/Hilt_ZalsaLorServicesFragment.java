/*
 * Injects ZalsaLorServicesFragment through Hilt and gives it a FragmentContextWrapper in place of
 * its raw Context. Attach builds the wrapper once in ensureContextWrapper, then injectFragment
 * takes the lazily created component and sets the subclass's errorHandlerFactory from the
 * app-level provider. The injected flag makes that happen at most once per instance. getContext
 * and onGetLayoutInflater expose wrappers so views and lookups see the fragment-aware context.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.RoyalMailServicesFragmentComponent;

import app.error.ui.HandlerRegistry;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import appcomponent.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for ZalsaLorServicesFragment only. injectFragment casts this to that subclass, so another
 * subclass fails at attach.
 */
public abstract class Hilt_ZalsaLorServicesFragment extends Fragment implements GeneratedComponentManager
{
    /**
     * Created on the first attach or getContext call and then reused; nothing here clears it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the first null check in generatedComponent can run without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Never reset, so injection happens once even if the fragment attaches again.
     */
    public boolean injected;
    public final Object componentLock;
    public boolean isHiltContext;
    
    public Hilt_ZalsaLorServicesFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    /**
     * Builds the wrapper before injecting, matching the order in the Activity overload.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectFragment();
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // A null wrapper means this is the first attach, which always passes; otherwise the
        // wrapper's activity must be the one given.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        else {
            sameActivity = false;
        }
        O_2.r(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }
    
    /**
     * Returns the cached wrapper whenever it may; null comes back only when the base context is
     * null and the flag is false.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }
    
    /**
     * Lets Hilt supply view models for this fragment, falling back on the superclass factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * The manager is created once: a second null check inside the lock stops two threads from each
     * making one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager((Fragment)this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    /**
     * Wraps the inflater from the superclass so inflated views get a context bound to this
     * fragment; a new wrapper is made on every call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    
    /**
     * The first call wraps the current base context; later calls keep that wrapper even if the
     * host changes.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, (Fragment)this);
            // Stored for getContext's null rule and read only this once.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    // Injects the fragment's dependencies only once.
    public final void injectFragment() {
        // The flag flips first, so an exception from the casts below leaves the fragment marked as
        // injected.
        if (!this.injected) {
            this.injected = true;
            // The component must be CascaderComponentImpl, whose appComponent supplies
            // errorHandlerFactory through its provider; another type throws ClassCastException.
            final RoyalMailServicesFragmentComponent component = (RoyalMailServicesFragmentComponent)this.generatedComponent();
            ((ZalsaLorServicesFragment)this).errorHandlerFactory = (HandlerRegistry)((CascaderComponentImpl)component).appComponent.errorHandlerFactoryProvider.get();
        }
    }
}
