/*
 * Fragment base that attaches the item-description screen to the host's injection component and
 * fills a long list of its fields. Attaching, through either onAttach overload, builds the context
 * wrapper once and then runs injectFragment once, guarded by injected. Some fields are taken from
 * providers on the app component. Others are constructed on the spot from provider values or fixed
 * arguments, so each fragment instance holds its own copy. getContext, the view-model factory and
 * the layout inflater all work as in the other item fragments, through the wrapper and the lazily
 * built FragmentComponentManager.
 */
package com.peldarex.android.ui.item.fragment;


import acceptoffer.ActivityActionConsumer;

import app.ads.AdPrefetchCache;

import app.network.api.PeldarexApi2;

import app.bridge.ActionRouter;

import app.compat.SchedulerProvider;

import components.ItemDescriptionComponent;

import app.resources10.AdEligibility;
import di.AppComponent;
import app.resources10.ServiceComponent;

import app.dispatch.ShippingAddressService;

import app.activity.flow.ActivityFlow;

import app.image.ImageLoader;

import app.resources2.LocationProvider;

import app.resources5.MediaUrlProvider;
import app.resources5.AvailableConditionRepository;
import com.peldarex.android.core.common.persistence.RepositoryDatabase;

import app.error.ui.HandlerRegistry;

import app.ping.SettingsManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.PeldarexApplication;

import dagger.hilt.android.internal.managers.ViewComponentManager;



import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ItemDescriptionFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, and each step does its work only once however
        // many times the fragment attaches.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left over from an earlier attach must resolve to the same activity, or
        // IllegalStateException is thrown. When there is no wrapper yet, the check passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        // Because the wrapper and contextWrapperReady are assigned together, a true flag always
        // means a wrapper exists.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // injected is set first, so a failure partway through the assignments below leaves the
            // fragment partly filled and is not retried.
            injected = true;
            // The component must implement both ItemDescriptionComponent and ServiceComponent; a
            // ClassCastException from either cast happens after injected is already true.
            ItemDescriptionComponent component = (ItemDescriptionComponent) generatedComponent();
            ItemDescriptionFragment descriptionFragment = (ItemDescriptionFragment) this;
            AppComponent appComponent = ((ServiceComponent) component).appComponent;
            // Provider-backed fields receive whatever instance each provider's get() returns. The
            // fields created with new below are built once per fragment instance.
            descriptionFragment.sessionHelper = (HandlerRegistry) appComponent.sessionHelperProvider.get();
            descriptionFragment.utilsHelper = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
            // ShippingAddressService is built here from the API provider's value and a fixed int,
            // so each fragment owns a separate instance.
            descriptionFragment.i7Helper = new ShippingAddressService((PeldarexApi2) appComponent.peldarexApi2Provider.get(), 8);
            descriptionFragment.locationManager = (LocationProvider) appComponent.locationProviderProvider.get();
            // userIdentityProvider comes from a method on the app component rather than from a
            // provider field like its neighbours.
            descriptionFragment.userIdentityProvider = appComponent.userIdentityProvider();
            // ImageLoader and ActionRouter are constructed directly with fixed ints and do not
            // come from the component.
            descriptionFragment.iconLoader = new ImageLoader(3);
            descriptionFragment.featureFlags = new ActionRouter(12);
            descriptionFragment.mediaUrl = (MediaUrlProvider) appComponent.mediaUrlProviderProvider.get();
            // The application context is cast to PeldarexApplication below, so injection throws
            // ClassCastException if the app component holds any other context type.
            Context context = appComponent.contextHolder.context;
            // This throws NullPointerException when the holder's context is null, before the
            // ActivityActionConsumer is built.
            dagger.internal.Preconditions.checkNotNull(context);
            descriptionFragment.googlePlayServiceAvailability = new ActivityActionConsumer((PeldarexApplication) context);
            // adManager uses the same AdEligibility provider that Hilt_ShpItemImageFragment reads
            // for its mediaConfig field.
            descriptionFragment.adManager = (AdEligibility) appComponent.adEligibilityProvider.get();
            descriptionFragment.peldarexSettings = (ActivityFlow) appComponent.activityFlowProvider.get();
            descriptionFragment.pingSettings = (SettingsManager) appComponent.settingsManagerProvider.get();
            descriptionFragment.cacheAdsProvider = (AdPrefetchCache) appComponent.adPrefetchCacheProvider.get();
            // A new AvailableConditionRepository is built around the threadDao of the database
            // returned by binding7Provider.
            descriptionFragment.itemConditionRepository = new AvailableConditionRepository(((RepositoryDatabase) appComponent.binding7Provider.get()).threadDao());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with contextWrapperReady false. With the flag true, the
        // stored wrapper is still returned after detach.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is handed to Hilt as the delegate for the factory
        // view models are created with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone of the super inflater whose context is a wrapper bound to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check under the lock ensure that only one
        // FragmentComponentManager is ever stored.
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
