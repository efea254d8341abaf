/*
 * Sets up Hilt injection for a bottom-sheet dialog whose injection step only fetches its
 * component. Both attach overloads build one FragmentContextWrapper in ensureContextWrapper, then
 * use the injected flag so only the first attach reaches generatedComponent. The component manager
 * is made lazily under componentLock. getContext and onGetLayoutInflater hand out wrappers instead
 * of the raw host context, so views and lookups made through this fragment see the fragment-aware
 * context.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment;

import dagger.hilt.internal.GeneratedComponentManager;

import injectors.SelectDataBottomSheetComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Meant only as the base of SelectDataBottomSheet: both attach methods cast this to that type, so
 * any other subclass throws ClassCastException on its first attach.
 */
public abstract class Hilt_SelectDataBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager
{
    /**
     * Set once by ensureContextWrapper and never cleared here, so it keeps the context from the
     * first attach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * made on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set to true before the component is fetched and never reset, so a later re-attach skips the
     * injection step.
     */
    public boolean injected;
    public final Object componentLock;
    /**
     * Holds the FragmentGetContextFix flag, read when the wrapper is made; getContext uses it to
     * decide whether to return the wrapper once the base context is gone.
     */
    public boolean isHiltContext;
    
    public Hilt_SelectDataBottomSheet() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    /**
     * Whichever attach overload runs first does the injection; the injected check makes any later
     * call skip it.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final SelectDataBottomSheetComponent component = (SelectDataBottomSheetComponent)this.generatedComponent();
            final SelectDataBottomSheet sheet = (SelectDataBottomSheet)this;
            // No members to inject; only the component is checked.
            component.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // True when no wrapper exists yet, or when the wrapper's activity is the one now given;
        // false means a kept fragment is being attached to a new activity while the wrapper still
        // points at the old one.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        else {
            sameActivity = false;
        }
        O_2.r(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final SelectDataBottomSheetComponent component = (SelectDataBottomSheetComponent)this.generatedComponent();
            final SelectDataBottomSheet sheet = (SelectDataBottomSheet)this;
            // No members to inject; only the component is checked.
            component.getClass();
        }
    }
    
    /**
     * Returns null only when the base context is gone and the flag is false; otherwise it returns
     * the wrapper, building it first if needed, even after detach.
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
     * Wraps the default factory so view models are made through Hilt's fragment factory, with the
     * given default as fallback.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Double-checked locking: the first caller creates the single FragmentComponentManager, and
     * later calls skip the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager builds the fragment component on first use and returns that same one on
        // later calls.
        return this.componentManager.generatedComponent();
    }
    
    /**
     * Each call wraps the inflater in a fresh wrapper, unlike getContext, which reuses one cached
     * wrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((Context)new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }
    
    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper, so later calls cost just this null check.
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // The flag is read once, together with the wrapper, and is not refreshed on later
            // attaches.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
