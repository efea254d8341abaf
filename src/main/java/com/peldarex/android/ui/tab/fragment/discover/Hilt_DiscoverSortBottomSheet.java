/*
 * Bottom sheet base that attaches itself to a Hilt fragment component. Both onAttach overloads
 * call super first, build a context wrapper once and set the injected flag once. The Activity
 * overload also rejects re-attachment to a different activity. getContext hands out the cached
 * wrapper, onGetLayoutInflater clones the inflater into a fresh wrapper, and generatedComponent
 * creates the FragmentComponentManager on first use with double-checked locking.
 */
package com.peldarex.android.ui.tab.fragment.discover;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import injectors.DiscoverSortBottomSheet_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DiscoverSortBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper around the host context and then returned by every
     * getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper, so it holds the value read at first attach; getContext
     * uses it to decide whether a detached fragment returns null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so the two onAttach overloads, which may both run, pass
     * through this block once.
     */
    public boolean injected = false;

    public Hilt_DiscoverSortBottomSheet() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() holds the host context that
        // ensureContextWrapper wraps.
        super.onAttach(context);
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // DiscoverSortBottomSheet_GeneratedInjector, and the cast of this below throws if the
            // subclass is not DiscoverSortBottomSheet.
            DiscoverSortBottomSheet_GeneratedInjector injector = (DiscoverSortBottomSheet_GeneratedInjector) this.generatedComponent();
            DiscoverSortBottomSheet sheet = (DiscoverSortBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // Passes when no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this same activity. Any other
        // activity fails with the message below.
        if(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        // Throws with this message when sameActivity is false, before the wrapper or injection is
        // touched.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            DiscoverSortBottomSheet_GeneratedInjector injector = (DiscoverSortBottomSheet_GeneratedInjector) this.generatedComponent();
            DiscoverSortBottomSheet sheet = (DiscoverSortBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            // Uses super.getContext() because this class's getContext calls ensureContextWrapper
            // and would recurse into it while the wrapper is still null.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, and with the flag true it falls through and returns the wrapper built earlier.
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
        // A new wrapper per inflater rather than the cached contextWrapper, built on the inflater
        // that super produced.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a second check under componentLock means two threads racing here
        // create one manager.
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
