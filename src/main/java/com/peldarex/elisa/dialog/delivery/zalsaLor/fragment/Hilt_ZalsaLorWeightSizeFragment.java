/*
 * Injects ZalsaLorWeightSizeFragment through Hilt and gives it a FragmentContextWrapper as its
 * Context. On attach, ensureContextWrapper builds the wrapper once, and injectFragment then
 * fetches the lazily created component and fills the subclass's field from the app-level provider.
 * The injected flag keeps that to one run per instance. getContext and onGetLayoutInflater return
 * wrappers, so views and lookups see the fragment-aware context.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.RoyalMailWeightSizeFragmentComponent;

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
 * Base for ZalsaLorWeightSizeFragment only. injectFragment casts this to that subclass and sets
 * its errorHandlerFactory field.
 */
public abstract class Hilt_ZalsaLorWeightSizeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first need and kept; it is not cleared when the fragment detaches.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Never set back to false, so only the first attach injects.
     */
    public boolean injected;
    public final Object componentLock;
    public boolean isHiltContext;
    
    public Hilt_ZalsaLorWeightSizeFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    /**
     * The wrapper is built before injection so both are ready by the time onAttach returns.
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
        // The first attach always passes; later ones pass only when the wrapper's activity is this
        // same activity.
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
    
    @Override
    public final Context getContext() {
        // A null base context gives null unless the flag is true, and then the existing wrapper is
        // returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }
    
    /**
     * Routes view-model creation through Hilt's fragment factory, with the superclass factory as
     * its fallback.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Checked twice, outside and inside componentLock, so only one manager is ever made.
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
     * A new wrapper is built around the inflater on every call, so inflated views get this
     * fragment's context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    
    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, (Fragment)this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    // Injects the fragment's dependencies only once.
    public final void injectFragment() {
        // The flag is set before the lookup, so a failure below is not retried on a later attach.
        if (!this.injected) {
            this.injected = true;
            // Any other component type throws ClassCastException; the next step also needs it to
            // be a CascaderComponentImpl to reach appComponent.
            final RoyalMailWeightSizeFragmentComponent component = (RoyalMailWeightSizeFragmentComponent)this.generatedComponent();
            ((ZalsaLorWeightSizeFragment)this).errorHandlerFactory = (HandlerRegistry)((CascaderComponentImpl)component).appComponent.errorHandlerFactoryProvider.get();
        }
    }
}
