/*
 * Base fragment that injects ProfileFragment's dependencies and gives it a context tied to the
 * fragment. Each onAttach overload first builds the context wrapper from the host context and then
 * calls inject. The injected flag makes inject run only once. generatedComponent lazily creates
 * the FragmentComponentManager that inject reads. getContext and onGetLayoutInflater hand out
 * wrapped contexts so that views and callers can reach the fragment's component.
 */
package com.peldarex.android.profile;

import app.image.ImageLoader;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import profile.ProfileComponent1;

import di.AppComponent;
import app.resources10.ServiceComponent;
import app.resources10.ServiceFactory;

import app.ads.AdPrefetchCache;

import app.util.CommonUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ProfileFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from FragmentGetContextFix when the wrapper is first built. It decides whether
     * getContext still returns the wrapper after the fragment loses its host context.
     */
    public boolean hasExternalContext;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once, from the host context available after
            // super.onAttach. Later calls keep the first wrapper.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasExternalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject, and super.onAttach must run first so that
        // super.getContext() is not null.
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that this fragment's view models can come from the
        // injection graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // generated.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked creation under componentManagerLock, with a volatile field, so only
            // one manager is ever built.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For example, after detach super.getContext() is null: with the flag false this returns
        // null, and with it true it returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !this.hasExternalContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of itself so that views inflated for this
        // fragment see a context bound to it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity. Reattaching a
        // retained fragment to a new activity fails the check with the given message.
        CommonUtils.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before any work, so the second onAttach path or a repeated attach
            // does no second injection.
            this.injected = true;
            // The component object is cast both to ProfileComponent1 and to ServiceComponent, so
            // it must implement both.
            ProfileComponent1 component = (ProfileComponent1) generatedComponent();
            // This cast means only a ProfileFragment subclass can use this base. Any other
            // subclass fails here.
            ProfileFragment fragment = (ProfileFragment) this;
            AppComponent appComponent = ((ServiceComponent) component).appComponent;
            ServiceFactory serviceFactory = appComponent.serviceFactory;
            fragment.adConfig = appComponent.adEligibilityProvider.get();
            fragment.adRepository = new ImageLoader(3);
            AppComponent.prepareProfileFragment(appComponent);
            fragment.adTracker = (AdPrefetchCache) appComponent.adPrefetchCacheProvider.get();
        }
    }
}
