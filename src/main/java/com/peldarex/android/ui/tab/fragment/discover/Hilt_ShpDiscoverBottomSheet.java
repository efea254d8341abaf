/*
 * Bottom sheet base wired to a Hilt fragment component. Each onAttach overload calls super,
 * creates the context wrapper once and sets the injected flag once. Attaching through an Activity
 * also verifies that a repeat attach uses the same activity. getContext returns the cached
 * wrapper, onGetLayoutInflater clones the inflater into a new wrapper, and generatedComponent
 * builds its FragmentComponentManager lazily with double-checked locking.
 */
package com.peldarex.android.ui.tab.fragment.discover;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import injectors.ShpDiscoverBottomSheet_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShpDiscoverBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Filled once by ensureContextWrapper and reused by getContext on every call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken when the wrapper is created; getContext checks it once the host context is null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before fetching the component, so both onAttach overloads enter the block once in total.
     */
    public boolean injected = false;

    public Hilt_ShpDiscoverBottomSheet() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first so the wrapper is built around a non-null host context.
        super.onAttach(context);
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            // The component is created lazily by generatedComponent; the cast throws if it does
            // not implement ShpDiscoverBottomSheet_GeneratedInjector.
            ShpDiscoverBottomSheet_GeneratedInjector injector = (ShpDiscoverBottomSheet_GeneratedInjector) this.generatedComponent();
            ShpDiscoverBottomSheet sheet = (ShpDiscoverBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        // Accepts the first attach, or a repeat where FragmentComponentManager.findActivity(wrapper) is this activity. Any other
        // activity fails below.
        if(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        // Throws with this message on a mismatched activity, before the wrapper or flag is
        // touched.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if(!this.injected) {
            this.injected = true;
            ShpDiscoverBottomSheet_GeneratedInjector injector = (ShpDiscoverBottomSheet_GeneratedInjector) this.generatedComponent();
            ShpDiscoverBottomSheet sheet = (ShpDiscoverBottomSheet) this;
            // Fails on a missing injector; there is nothing to inject.
            injector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            // The result of createContextWrapper is cast to FragmentContextWrapper, and
            // super.getContext() is used because the getContext override would call back into this
            // method.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, with the flag false, null is returned; with it true, the earlier
        // wrapper comes back.
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds a separate wrapper for each inflater instead of using contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field and a recheck under componentLock mean racing callers share one manager.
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
