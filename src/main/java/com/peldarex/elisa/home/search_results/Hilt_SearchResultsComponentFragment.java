/*
 * Base for the search results fragment that connects it to a fragment-level dependency component.
 * Both onAttach overloads call initContext() and then inject(), so the context wrapper exists and
 * the four fields are set once per fragment. The FragmentComponentManager is created lazily under
 * componentLock and backs generatedComponent(). getContext() and onGetLayoutInflater() supply
 * contexts wrapped around this fragment, and view models come from a factory layered over the
 * default one.
 */
package com.peldarex.elisa.home.search_results;

import cascader.CascaderDialogHelper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.StateChecks;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import searchinjection.SearchResultsComponent;

import appcomponent.ApplicationComponent;
import appcomponent.BillboardNavigator;
import appcomponent.CascaderComponentImpl;
import appcomponent.ProfileStringIds;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SearchResultsComponentFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by initContext() and handed out by getContext().
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Lets getContext() keep returning the wrapper once the host context is null.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the unlocked read in generatedComponent() sees a completed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to the same activity passes. A different activity throws, because the
        // existing wrapper is never rebuilt.
        StateChecks.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Without a host context there is nothing to wrap, unless the flag allows it
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        // Does nothing once a wrapper exists, so a detached fragment may still get the old one
        // when contextAvailable is true.
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking ensures a single manager per fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a wrapper bound to this fragment as their context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Both values are fixed at the first call.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies once, from the component
    public final void inject() {
        if (!this.injected) {
            // Set first, so a failure partway through the assignments below is not retried on a
            // later attach.
            this.injected = true;
            // The concrete component class is what exposes applicationComponent and
            // componentAdsProviderFactory; a different type fails the cast.
            CascaderComponentImpl cascaderComponentImpl = (CascaderComponentImpl) ((SearchResultsComponent) generatedComponent());
            SearchResultsComponentFragment searchResultsComponentFragment = (SearchResultsComponentFragment) this;
            ApplicationComponent applicationComponent = cascaderComponentImpl.applicationComponent;
            // Taken from the application component's provider. The cast to ProfileStringIds is
            // what makes it assignable to adManager.
            searchResultsComponentFragment.adManager = (ProfileStringIds) applicationComponent.profileStringIds.get();
            searchResultsComponentFragment.iconLoader = new CascaderDialogHelper();
            // Comes from the shared BillboardNavigator.instance rather than from this fragment's
            // component.
            searchResultsComponentFragment.billboardAdManager = BillboardNavigator.instance.createAdManager();
            // Built by a factory held on the fragment's own component, not on the application
            // component.
            searchResultsComponentFragment.componentAdsProvider = cascaderComponentImpl.componentAdsProviderFactory.createComponentAdsProvider();
        }
    }
}
