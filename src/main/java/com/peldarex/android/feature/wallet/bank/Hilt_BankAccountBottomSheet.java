/*
 * Hilt base class for a bottom-sheet dialog fragment: it wraps the host context for Hilt, routes
 * ViewModel creation through Hilt's fragment factory, and clones its inflater around a Hilt
 * context wrapper. ensureContextWrapper lazily creates the wrapper from getContext and both
 * onAttach overloads. The injected flag, shared by both overloads, limits injection to the first
 * attach. Injection here only casts the lazily built component to BankAccountComponent and
 * null-checks it; no field is assigned.
 */
package com.peldarex.android.feature.wallet.bank;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import bankaccount.BankAccountComponent;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BankAccountBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the host context by ensureContextWrapper; later calls reuse it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * This field is volatile so that a manager created under componentLock is fully visible to the
     * unlocked check in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from a Hilt library flag when the wrapper is created. If it is true, getContext
     * returns the wrapper even when super.getContext() is null.
     */
    public boolean hasParentContext;
    public boolean injected = false;
    /**
     * Lock object used only for the lazy creation of componentManager.
     */
    public final Object componentLock = new Object();

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag unset, this behaves like a plain fragment and returns
        // null.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework default, so ViewModels from this sheet are
        // created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.c of the wrapper is
        // this activity. A different activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Creating the wrapper after the check means the first attach sets the activity that later
        // attaches must match.
        ensureContextWrapper();
        // Injection runs only on the first attach.
        if (this.injected) {
            return;
        }
        // Set before generatedComponent(), so a failure in generatedComponent() or the cast is not retried on a later attach.
        this.injected = true;
        // Throws ClassCastException if the generated component is not a BankAccountComponent.
        BankAccountComponent bankAccountSheetComponent = (BankAccountComponent) generatedComponent();
        BankAccountBottomSheet bankAccountBottomSheet = (BankAccountBottomSheet) this;
        // getClass() throws NullPointerException if generatedComponent() returned null.
        bankAccountSheetComponent.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the same-activity check that the Activity overload makes.
        ensureContextWrapper();
        // Injection runs only on the first attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        BankAccountComponent bankAccountSheetComponent = (BankAccountComponent) generatedComponent();
        BankAccountBottomSheet bankAccountBottomSheet = (BankAccountBottomSheet) this;
        bankAccountSheetComponent.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper, so views inflated for this sheet get a
        // context bound to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call is answered by the single manager created above.
        return this.componentManager.generatedComponent();
    }
}
