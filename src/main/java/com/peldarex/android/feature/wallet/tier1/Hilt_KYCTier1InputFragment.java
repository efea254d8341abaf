/*
 * Adds Hilt support to a fragment and fills its helper field. On attach, the fragment context is
 * wrapped once, and then a single injection pass pulls the component through generatedComponent
 * and assigns helper. getContext and onGetLayoutInflater hand out the wrapper instead of the raw
 * host context, so code using either one sees the fragment component. The component manager is
 * created lazily under a lock and reused.
 */
package com.peldarex.android.feature.wallet.tier1;

import args.ArgsHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;

import kyc.WalletFragmentComponent;

import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_KYCTier1InputFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by ensureContextWrapper from the context the fragment is first attached to, and
     * reused for every later getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from the same attach context as the wrapper. When true, getContext returns the wrapper
     * even after the fragment has lost its host context.
     */
    public boolean disableGetContextFix;
    /**
     * Both onAttach overloads can run during one attach, so this flag limits injection to a single
     * pass.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so it exists by the time generatedComponent or
        // getContext needs it.
        this.ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Field injection done inline by the fragment component
            WalletFragmentComponent injector = (WalletFragmentComponent) this.generatedComponent();
            // Both casts need the right runtime types: the subclass must be KYCTier1InputFragment
            // and the component must also be a ServiceComponent, or a ClassCastException is
            // thrown. The getClass call that follows only forces a NullPointerException if the
            // component is null.
            KYCTier1InputFragment fragment = (KYCTier1InputFragment) this;
            ((ServiceComponent) injector).getClass();
            fragment.helper = new ArgsHolder(2);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The check passes when no wrapper exists yet or when the wrapper belongs to this same
        // activity. Re-attaching to a different activity gives checkState false and the message.
        CommonUtils.checkState((wrapper == null || FragmentComponentManager.findActivity((Context) wrapper) == activity ? 1 : 0) != 0, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!injected) {
            injected = true;
            WalletFragmentComponent injector = (WalletFragmentComponent) this.generatedComponent();
            KYCTier1InputFragment fragment = (KYCTier1InputFragment) this;
            ((ServiceComponent) injector).getClass();
            fragment.helper = new ArgsHolder(2);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock, so concurrent first calls share one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Both values come from super.getContext(), the unwrapped host context, because
            // calling this class's getContext here would recurse into ensureContextWrapper.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null, as the framework does, unless the fix is disabled; in
        // that case it falls through and returns the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives views inflated for this fragment the fragment-scoped wrapper
        // as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
