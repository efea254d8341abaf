/*
 * Prepares ItemConditionBottomSheet for Hilt. On attach it wraps the host context and checks that
 * the generated component is an ItemConditionComponent. It then serves that wrapper from
 * getContext and to cloned layout inflaters. The component manager is created lazily, and
 * ViewModels come from Hilt's fragment factory. Both onAttach overloads run the same steps so the
 * work happens whichever one is called, and the injected flag keeps the component check to a
 * single pass.
 */
package com.peldarex.android.feature.listing.itemcondition;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import conditioninjection.ItemConditionComponent;

import app.util.CommonUtils;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ItemConditionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public boolean baseContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Built once by ensureContextWrapper and reused on later attaches; getContext hands out this
     * wrapper instead of the raw context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // A component of any other type makes this cast throw ClassCastException.
            ItemConditionComponent component = (ItemConditionComponent) generatedComponent();
            // nothing to inject, the component only has to be present
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The condition holds only when no wrapper exists yet or the wrapper's activity is this
        // same activity, so reattaching to a different activity fails it.
        CommonUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ItemConditionComponent component = (ItemConditionComponent) generatedComponent();
            // nothing to inject, the component only has to be present
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix is disabled; getContext consults this once the
            // base context is gone.
            this.baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is false, so this returns
        // null. After detach it still returns null, unless the fix was disabled, in which case the
        // old wrapper is returned.
        if (super.getContext() == null && !this.baseContextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone receive a wrapper context tied to this fragment rather
        // than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
