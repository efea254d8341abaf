/*
 * Gives the shipping-price bottom sheet a context wrapper and resolves its injection component
 * once. Either onAttach overload builds the wrapper through ensureContextWrapper. On first attach
 * it casts the fragment component to ShippingPriceComponent and null-checks it, without assigning
 * any fields. getContext and onGetLayoutInflater use the wrapped context. generatedComponent
 * lazily creates the single FragmentComponentManager behind both.
 */
package com.peldarex.android.feature.listing.postageprice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import app.listing.postage.ShippingPriceComponent;

public abstract class Hilt_EditShippingPriceBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable;
    /**
     * volatile, so the unsynchronized check in generatedComponent sees the manager only after it
     * is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the lookup, so the second onAttach overload in the same attach
        // skips it.
        if (!injected) {
            injected = true;
            ShippingPriceComponent component = (ShippingPriceComponent) generatedComponent();
            EditShippingPriceBottomSheet sheet = (EditShippingPriceBottomSheet) this;
            // getClass() throws NullPointerException when the component is null; no dependencies
            // are set on the sheet here.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // An existing wrapper must belong to the attaching activity. Reattaching a retained sheet
        // to another activity fails with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ShippingPriceComponent component = (ShippingPriceComponent) generatedComponent();
            EditShippingPriceBottomSheet sheet = (EditShippingPriceBottomSheet) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the base context at first attach, then reused for the sheet's whole
            // life, since later calls find it non-null.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach, with the flag false, this returns null rather than a
        // wrapper around a missing base context.
        if (super.getContext() == null && !this.baseContextAvailable) {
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-aware context, so views inflated in the sheet
        // can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
