/*
 * Fragment base that attaches the item-image screen to the host's injection component and fills
 * two fields, mediaConfig and cacheAdsProvider, from app-component providers. Either onAttach
 * overload first builds a context wrapper around the host context and then injects. Both steps are
 * guarded, so they run only on the first attach. getContext and onGetLayoutInflater give out
 * contexts wrapped for this fragment. generatedComponent lazily builds one
 * FragmentComponentManager, whose component is cast to ShpItemImageComponent and ServiceComponent
 * during injection.
 */
package com.peldarex.android.ui.item.fragment;


import app.ads.AdPrefetchCache;

import components.ShpItemImageComponent;

import app.resources10.AdEligibility;
import di.AppComponent;
import app.resources10.ServiceComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShpItemImageFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The two calls repeat on each attach but do work only once: the wrapper is built only
        // while it is null, and injection only while injected is false.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // When a wrapper already exists it must point back to this activity, else
        // IllegalStateException is thrown; with no wrapper yet the check cannot fail.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        // The wrapper and contextWrapperReady are created in one step, so the flag is never true
        // without a wrapper.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // The flag is set before the casts and provider calls, so a failure here is not
            // retried on the next attach.
            injected = true;
            ShpItemImageComponent component = (ShpItemImageComponent) generatedComponent();
            ShpItemImageFragment shpItemImageFragment = (ShpItemImageFragment) this;
            AppComponent appComponent = ((ServiceComponent) component).appComponent;
            // mediaConfig is filled from the AdEligibility provider, the same provider
            // Hilt_ItemDescriptionFragment uses for adManager.
            shpItemImageFragment.mediaConfig = (AdEligibility) appComponent.adEligibilityProvider.get();
            // cacheAdsProvider reads the same AdPrefetchCache provider as the description
            // fragment's field of that name.
            shpItemImageFragment.cacheAdsProvider = (AdPrefetchCache) appComponent.adPrefetchCacheProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // This is null only when detached and the flag is false. With the flag true, the wrapper
        // built at first attach keeps being returned after detach.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the fragment's default factory as the delegate and returns the factory
        // used for view models here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapper bound to this fragment, so inflated views
        // see that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the repeated null check under the lock make sure that all callers
        // share one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
