/*
 * Base class for SavedSearchesFragment that hooks dependency injection into the fragment
 * lifecycle. On attach it builds a context wrapper around the host context, then inject() fetches
 * the fragment's component and fills the subclass's fields once per instance. generatedComponent()
 * lazily creates one FragmentComponentManager under a lock. getContext(), onGetLayoutInflater()
 * and the view model factory all route through that wrapper or component, so code in the fragment
 * reaches injected objects instead of the raw host context.
 */
package com.peldarex.android.mellevan;

import app.sync.TrackingId;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.PeldarexApplication;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import mellevan.MelleVanComponent;

import di.AppComponent;
import app.resources10.ServiceComponent;

import app.payment.dropin.ScreenTracker;

import app.callbacks2.CallbackDispatcher;

import app.di2.AppModule;


public abstract class Hilt_SavedSearchesFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by initComponentContext() and kept after detach, which getContext() relies on.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Becomes true only after componentContext is assigned, so when it is true the wrapper is
     * non-null and getContext() can return it with no host context.
     */
    public boolean hasComponentContext;
    /**
     * volatile so the second null check in generatedComponent() sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Does nothing once the wrapper exists, so each lifecycle method can call it again; the flag
     * is read from the same host context the wrapper wraps.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads can run for one attach, since the androidx onAttach(Context)
     * forwards to onAttach(Activity), and this flag keeps the fields from being set twice.
     */
    public boolean hiltInternalInjected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when there is no wrapper yet, or on a re-attach to the same
        // activity; a wrapper bound to a different activity fails it.
        CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public final void inject() {
        if (!this.hiltInternalInjected) {
            this.hiltInternalInjected = true;
            // The one component object is cast to both MelleVanComponent and ServiceComponent
            // below, so it has to implement both types.
            MelleVanComponent savedSearchesComponent = (MelleVanComponent) generatedComponent();
            SavedSearchesFragment savedSearchesFragment = (SavedSearchesFragment) this;

            ServiceComponent serviceComponent = (ServiceComponent) savedSearchesComponent;
            AppComponent appComponent = serviceComponent.component;
            // The provider itself is stored, so a value is resolved at each use, while trackingId
            // and adManager are fetched once here.
            savedSearchesFragment.adRequestConfiguratorProvider = appComponent.adRequestConfiguratorProvider;
            savedSearchesFragment.trackingId = (TrackingId) appComponent.trackingIdProvider.get();
            savedSearchesFragment.adManager = appComponent.adEligibilityProvider.get();

            // The application is reached through fragmentComponent's AppComponent, and a new
            // CallbackDispatcher is built for each fragment instance.
            savedSearchesFragment.sharedPreferences = new CallbackDispatcher(AppModule.provideApplication(serviceComponent.fragmentComponent.appComponent.contextHolder));

            Context context =
                    appComponent.contextHolder.context;
            // Throws NullPointerException when the holder has no context, before the cast below is
            // reached.
            dagger.internal.Preconditions.checkNotNull(context);
            // The application context must be a PeldarexApplication, or this cast throws during
            // attach.
            savedSearchesFragment.devSettingsProvider = (PeldarexApplication) context;

            savedSearchesFragment.interstitialAdsProvider = appComponent.interstitialAdsProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get a context wrapper tied to this fragment, so they
        // can look up its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null; the manager then builds and
        // caches the component itself.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both calls are no-ops if onAttach(Activity) already ran during super.onAttach.
        initComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the wrapper was never marked usable; otherwise it
        // ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }
}
