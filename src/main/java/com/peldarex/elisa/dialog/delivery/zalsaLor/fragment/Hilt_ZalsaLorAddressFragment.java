/*
 * Injects ZalsaLorAddressFragment through its Hilt fragment component and routes its Context and
 * inflater through a FragmentContextWrapper. Either attach overload first builds the wrapper with
 * ensureContextWrapper and then calls injectFragment. That method fetches the component from
 * generatedComponent and sets the subclass's dialogHelper, and the injected flag limits this to
 * once per instance. The component manager is created lazily under componentLock, and getContext
 * returns the cached wrapper rather than the host context.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment;

import dialoghelpers.CascaderDialogHelper;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.RoyalMailAddressFragmentComponent;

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
 * Base for ZalsaLorAddressFragment only. injectFragment casts this to that subclass, so any other
 * subclass fails on first attach.
 */
public abstract class Hilt_ZalsaLorAddressFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on first need and kept for the fragment's life; nothing here resets it on detach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards injectFragment; it is never set back to false.
     */
    public boolean injected;
    public final Object componentLock;
    public boolean isHiltContext;
    
    public Hilt_ZalsaLorAddressFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    /**
     * The wrapper must exist before injectFragment runs, since the component and any later
     * getContext rely on it.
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
        // A wrapper whose activity differs from the new one means the fragment outlived its old
        // host; that gives false here.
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
        // With no base context and the flag false this gives null, as a plain fragment would; with
        // the flag true the old wrapper is still returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }
    
    /**
     * Hands view-model creation to Hilt's fragment factory, with the superclass factory as
     * fallback.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Only the first caller takes componentLock to create the manager; the volatile read lets
     * later calls skip it.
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
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a new wrapper tied to this fragment on every call.
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, (Fragment)this);
            // Read at the same moment the wrapper is made and never updated afterwards.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    // Injects the fragment's dependencies only once.
    public final void injectFragment() {
        if (!this.injected) {
            // The flag is set before the component is read, so if a cast below throws, later
            // attaches do not retry.
            this.injected = true;
            // A component of any other type throws ClassCastException here.
            final RoyalMailAddressFragmentComponent component = (RoyalMailAddressFragmentComponent)this.generatedComponent();
            final ZalsaLorAddressFragment fragment = (ZalsaLorAddressFragment)this;
            // Reaches the app-level graph by casting the component to CascaderComponentImpl and
            // reading appComponent, then calls the provider's get.
            final HandlerRegistry errorHandlerFactory = (HandlerRegistry)((CascaderComponentImpl)component).appComponent.errorHandlerFactoryProvider.get();
            // dialogHelper is a new CascaderDialogHelper for each fragment instead of one taken
            // from the component.
            fragment.dialogHelper = new CascaderDialogHelper();
        }
    }
}
