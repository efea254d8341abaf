/*
 * Hilt base for a bottom-sheet dialog fragment. It lazily builds one fragment component, wraps the
 * host context and the layout inflater in fragment-scoped context wrappers, and sends view-model
 * creation through Hilt's factory. On attach, the context wrapper is created before the one-time
 * component lookup. After that, getContext hands out the wrapper instead of the raw context.
 */
package com.peldarex.elisa.wallet.bank;

import di.ComponentHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import sheetinjection.BankAccountSheetComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_BankAccountBottomSheet extends BottomSheetDialogFragment implements ComponentHolder {
    /**
     * Created once by ensureContextWrapper and then returned by every later getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null, for example after the fragment detaches.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The androidx Fragment's onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so both overloads can run for one attach; this flag lets only the first one do
        // the lookup.
        if (!injected) {
            injected = true;
            // The sheet has no fields to inject; only the component is checked.
            BankAccountSheetComponent component = (BankAccountSheetComponent) generatedComponent();
            BankAccountBottomSheet sheet = (BankAccountBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        boolean sameActivity = false;
        // sameActivity is true on the first attach, when no wrapper exists yet, or when the
        // existing wrapper still resolves to this same activity. A fragment reattached to a
        // different activity yields false, and that result is passed with the message to O_2.r.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        O_2.r(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The sheet has no fields to inject; only the component is checked.
            BankAccountSheetComponent component = (BankAccountSheetComponent) generatedComponent();
            BankAccountBottomSheet sheet = (BankAccountBottomSheet) this;
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only while there is no base context and the flag is false. With the
        // flag true, the wrapper is returned even without a base context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager is set, and the
        // inner check stops two threads that both saw null from creating two managers.
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get the fragment wrapper as their context instead of
        // the plain host context.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper at most once, so later attaches keep the first one, and
        // onAttach(Activity) compares the incoming activity against it.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
