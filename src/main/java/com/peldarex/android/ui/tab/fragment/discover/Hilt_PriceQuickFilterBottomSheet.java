/*
 * Bottom sheet base that attaches to a Hilt fragment component, with both onAttach overloads
 * building a context wrapper once and marking injection once. The Activity overload first fails if
 * the fragment comes back on a different activity. Wrappers come from
 * FragmentComponentManager.createContextWrapper, both the cached one returned by getContext and
 * the fresh one used to clone the layout inflater. generatedComponent creates the
 * FragmentComponentManager on first call under componentLock.
 */
package com.peldarex.android.ui.tab.fragment.discover;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import injectors.PriceQuickFilterBottomSheet_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PriceQuickFilterBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Cached wrapper set by ensureContextWrapper at first attach and returned by getContext.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Stored with the wrapper; getContext reads it when the host context has gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Raised before the component is fetched so repeated attach calls skip this work.
     */
    public boolean injected = false;

    public Hilt_PriceQuickFilterBottomSheet() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first makes super.getContext() the host context that gets wrapped.
        super.onAttach(context);
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            // generatedComponent may build the manager here; the cast throws if the component does
            // not implement PriceQuickFilterBottomSheet_GeneratedInjector.
            PriceQuickFilterBottomSheet_GeneratedInjector injector = (PriceQuickFilterBottomSheet_GeneratedInjector) this.generatedComponent();
            PriceQuickFilterBottomSheet sheet = (PriceQuickFilterBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // True on first attach, or when FragmentComponentManager.findActivity(wrapper) is this activity. A different activity fails
        // the check below.
        if(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        // Throws with this message when the fragment is re-attached to another activity.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            PriceQuickFilterBottomSheet_GeneratedInjector injector = (PriceQuickFilterBottomSheet_GeneratedInjector) this.generatedComponent();
            PriceQuickFilterBottomSheet sheet = (PriceQuickFilterBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            // The cast expects createContextWrapper to return a FragmentContextWrapper and throws
            // ClassCastException otherwise; super.getContext() avoids recursing through the
            // getContext override.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: with no host context and the flag false, null is returned; with the flag true,
        // the wrapper built at attach is returned.
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The context wrapper is not cast here, because cloneInContext accepts any Context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // A volatile read outside the lock and a second check inside it let only one thread create
        // the manager.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
