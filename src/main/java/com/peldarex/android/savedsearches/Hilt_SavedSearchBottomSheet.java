/*
 * Base bottom sheet for SavedSearchBottomSheet that ties dependency injection into the dialog
 * fragment lifecycle. On attach it builds a context wrapper once. On the first attach it fetches
 * the component, casts it to SavedSearchComponent and ServiceComponent, and calls the handler
 * registry provider. generatedComponent() lazily creates one FragmentComponentManager under a
 * lock, and getContext() returns the wrapper. onGetLayoutInflater() clones the inflater into a
 * wrapper bound to this sheet, so the dialog's views can reach the component.
 */
package com.peldarex.android.savedsearches;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import app.error.ui.HandlerRegistry;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import savedsearch.SavedSearchComponent;

import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SavedSearchBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Built once and reused; its activity is compared against the new one on a re-attach in
     * onAttach(Activity).
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Becomes true only alongside a non-null wrapper, which lets getContext() return it after the
     * host context is gone.
     */
    public boolean hasComponentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager; later reads skip it.
     */
    public final Object componentManagerLock = new Object();
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Keeps the component work to the first attach, including when onAttach(Context) forwards to
     * onAttach(Activity).
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // A re-attach with a wrapper bound to another activity fails this check, while the first
        // attach has no wrapper and passes.
        CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The same component object is then cast to ServiceComponent as well, so it must
            // implement both types.
            SavedSearchComponent savedSearchBottomSheetComponent = (SavedSearchComponent) generatedComponent();
            SavedSearchBottomSheet savedSearchBottomSheet = (SavedSearchBottomSheet) this;

            // The provider is queried, but its result is not kept.
            HandlerRegistry handlerRegistry = ((ServiceComponent) savedSearchBottomSheetComponent).component.handlerRegistryProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Because the clone's context is a wrapper for this sheet, inflated views can look up the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: only the first callers contend for the lock, and the volatile field
        // publishes the manager to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // These calls repeat nothing if super.onAttach already reached onAttach(Activity).
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            SavedSearchComponent savedSearchBottomSheetComponent = (SavedSearchComponent) generatedComponent();
            SavedSearchBottomSheet savedSearchBottomSheet = (SavedSearchBottomSheet) this;

            // The provider is queried, but its result is not kept.
            HandlerRegistry handlerRegistry = ((ServiceComponent) savedSearchBottomSheetComponent).component.handlerRegistryProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null here means detached with no usable wrapper; in every other case the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }
}
