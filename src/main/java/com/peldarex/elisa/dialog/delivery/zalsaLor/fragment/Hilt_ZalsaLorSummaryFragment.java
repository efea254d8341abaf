/*
 * Injects ZalsaLorSummaryFragment through Hilt and swaps its Context for a FragmentContextWrapper.
 * Either attach overload builds the wrapper once, then calls injectFragment, which takes the
 * lazily created fragment component. injectFragment sets three fields on the subclass:
 * errorHandlerFactory from the app-level provider, plus a new dialogHelper and summaryDependency.
 * The injected flag keeps this to one run per instance, and getContext and onGetLayoutInflater
 * hand out wrappers so lookups go through the fragment-aware context.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment;

import dialoghelpers.CascaderDialogHelper;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.RoyalMailSummaryFragmentComponent;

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

import summarydeps.ZalsaLorSummaryDependency;

import appcomponent.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for ZalsaLorSummaryFragment only. injectFragment casts this, so another subclass fails at
 * attach.
 */
public abstract class Hilt_ZalsaLorSummaryFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built lazily and never cleared, so it stays tied to the first attached context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so generatedComponent can read it without the lock once it is set.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Once true it stays true, so a re-attached fragment keeps the fields set on its first attach.
     */
    public boolean injected;
    public final Object componentLock;
    public boolean isHiltContext;
    
    public Hilt_ZalsaLorSummaryFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    /**
     * Order matters: the wrapper is built before injectFragment, which may reach the component.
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
        // Passes on the first attach, or when the wrapper already points at this same activity; a
        // new activity with an old wrapper gives false.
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
        // With no base context, null is returned unless the flag is true, in which case the old
        // wrapper comes back.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }
    
    /**
     * View models for this fragment come through Hilt's factory, which wraps the superclass
     * default.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Lazily creates one FragmentComponentManager; the lock is taken only while the field is still
     * null.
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
     * Gives inflated views a context bound to this fragment, using a new wrapper on each call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    
    /**
     * Sets both fields together on the first call only; the flag is not re-read afterwards.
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
        // The flag is set before any lookup, so a failing cast below is not retried on a later
        // attach.
        if (!this.injected) {
            this.injected = true;
            // Any component type other than the one expected here throws ClassCastException.
            final RoyalMailSummaryFragmentComponent component = (RoyalMailSummaryFragmentComponent)this.generatedComponent();
            final ZalsaLorSummaryFragment fragment = (ZalsaLorSummaryFragment)this;
            // The app-level graph is reached by casting the component to CascaderComponentImpl and
            // reading appComponent's provider.
            fragment.errorHandlerFactory = (HandlerRegistry)((CascaderComponentImpl)component).appComponent.errorHandlerFactoryProvider.get();
            // Each fragment gets its own new CascaderDialogHelper and ZalsaLorSummaryDependency
            // rather than a provided instance.
            fragment.dialogHelper = new CascaderDialogHelper();
            fragment.summaryDependency = new ZalsaLorSummaryDependency();
        }
    }
}
