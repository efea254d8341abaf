/*
 * Hilt base for the plain Fragment of the tier-1 input screen. It lazily builds a fragment
 * component, wraps the host context and inflater in fragment-scoped wrappers, and on first attach
 * gives the concrete fragment its cascaderDialogHelper. Either onAttach overload first ensures the
 * context wrapper, then runs the one-time setup. After that, getContext and inflated views both
 * see the wrapper.
 */
package com.peldarex.elisa.wallet.tier1;

import cascader.CascaderDialogHelper;

import di.ComponentHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kycinjection.KycTier1InputComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import appcomponent.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_KYCTier1InputFragment extends Fragment implements ComponentHolder {
    /**
     * Built once by ensureContextWrapper and returned by every later getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() is null,
     * such as after detach.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so the unlocked check in generatedComponent sees a manager fully built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so both
        // overloads may run in one attach; the flag keeps the helper from being assigned twice.
        if (!injected) {
            injected = true;
            KycTier1InputComponent component = (KycTier1InputComponent) generatedComponent();
            // The cast throws ClassCastException unless this object is a KYCTier1InputFragment,
            // which is where the helper field lives.
            KYCTier1InputFragment fragment = (KYCTier1InputFragment) this;
            ((CascaderComponentImpl) component).getClass();
            // The helper is constructed directly here, not obtained from the component.
            fragment.cascaderDialogHelper = new CascaderDialogHelper();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        boolean sameActivity = false;
        // True on the first attach, when there is no wrapper yet, or when the wrapper still
        // resolves to this activity. Reattaching a retained fragment to another activity gives
        // false, and that value goes with the message to O_2.r.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        O_2.r(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            KycTier1InputComponent component = (KycTier1InputComponent) generatedComponent();
            KYCTier1InputFragment fragment = (KYCTier1InputFragment) this;
            ((CascaderComponentImpl) component).getClass();
            fragment.cascaderDialogHelper = new CascaderDialogHelper();
        }
    }

    @Override
    public final Context getContext() {
        // Null only while there is no base context and the flag is false; with the flag true, the
        // wrapper is returned even then.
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
        // Double-checked locking: the outer check avoids the lock once the manager is set, and the
        // inner check prevents two managers when threads race.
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
        // Views inflated through this clone get the fragment wrapper as their context.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Creates the wrapper at most once, so the first attach's wrapper is the one
        // onAttach(Activity) later checks against.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
