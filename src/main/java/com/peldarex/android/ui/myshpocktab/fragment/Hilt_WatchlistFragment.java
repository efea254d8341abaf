/*
 * Supplies a watchlist fragment with its dependencies from a FragmentComponentManager that is
 * created on first use. Attaching through either onAttach overload first builds a context wrapper
 * bound to the fragment, then runs injectFragment, which reads the component once and writes the
 * fragment's fields. getContext and onGetLayoutInflater hand out that wrapper instead of the plain
 * host context, and the default view-model factory is routed through DefaultViewModelFactories.
 */
package com.peldarex.android.ui.myshpocktab.fragment;

import ads.interstitial.InterstitialAdManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.network.api.PeldarexApi;

import app.payment.dropin.ScreenTracker;

import com.peldarex.android.PeldarexApplication;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.AdEligibility;
import di.AppComponent;
import app.resources10.AppComponentImpl;
import app.resources10.ServiceComponent;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.image.ImageLoader;
import com.peldarex.elisa.core.util.Sharesheet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import items.ItemRemoteRepository;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di2.AppModule;

import app.util.CommonUtils;

import account.AddressRepository;

import app.sync.TrackingId;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import watchlistitems.WatchlistComponent2;

public abstract class Hilt_WatchlistFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Records whether FragmentGetContextFix is disabled for the context seen when the wrapper was
   * first made; getContext reads it when the fragment has no base context.
   */
  public boolean hasContextFlag;

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper kept from an earlier attach must belong to the activity now attaching, so a
    // fragment reattached to a different activity fails here with the given message.
    CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  public final void initContextWrapper() {
    // Built only once, so later attaches reuse the first wrapper and the flag read with it.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    // The flag is set before any field is filled, so any later onAttach pass skips the whole
    // block.
    if (!injected) {
      // Fill the fragment's dependencies once from its component.
      injected = true;
      // The component must implement both WatchlistComponent2 and ServiceComponent, and this
      // object must be a WatchlistFragment; any other type throws ClassCastException here.
      WatchlistComponent2 fragmentComponent = (WatchlistComponent2) generatedComponent();
      WatchlistFragment untypedFragment = (WatchlistFragment) this;
      ServiceComponent componentImpl = (ServiceComponent) fragmentComponent;
      // The watchlist manager hands its results to the list and its views on this dispatcher.
      untypedFragment.coroutineDispatcher = Dispatchers.getMain();
      AppComponent appComponentImpl = componentImpl.component;
      untypedFragment.trackingId = (TrackingId) appComponentImpl.trackingIdProvider.get();
      untypedFragment.screenTrackingConfig = (ItemRemoteRepository) appComponentImpl.screenTrackingConfigProvider.get();
      untypedFragment.watchlistApi = AppComponent.createItemsRepository(appComponentImpl);
      untypedFragment.loadItemApi = AppComponent.createPeldarexRepository(appComponentImpl);
      AppComponentImpl activityRetainedComponentImpl = componentImpl.fragmentComponent;
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      dagger.internal.Preconditions.checkNotNull(dispatcher);
      // The API comes from the app component reached through the component's fragmentComponent
      // field, and each injection builds a new AddressRepository from it and the IO dispatcher.
      PeldarexApi peldarexApi = (PeldarexApi) activityRetainedComponentImpl.appComponent.peldarexApiProvider.get();
      untypedFragment.relistItemApi = new AddressRepository(dispatcher, peldarexApi);
      // Stores the provider itself rather than one instance, so the fragment draws values from it
      // later.
      untypedFragment.adRequestConfiguratorProvider = appComponentImpl.adRequestConfiguratorProvider;
      untypedFragment.adManager = (AdEligibility) appComponentImpl.adManagerProvider.get();
      untypedFragment.errorHandlerFactory = appComponentImpl.handlerRegistryProvider.get();
      // A new Sharesheet is built around the LocalBroadcastManager for the application context.
      untypedFragment.shareSheet = new Sharesheet(LocalBroadcastManager.getInstance(appComponentImpl.contextHolder.context));
      Context appContext = appComponentImpl.contextHolder.context;
      dagger.internal.Preconditions.checkNotNull(appContext);
      // The cast requires the application context to be a PeldarexApplication, and fails otherwise.
      untypedFragment.devSettingsProvider = (PeldarexApplication) appContext;
      untypedFragment.interstitialAdsProvider = (InterstitialAdManager) appComponentImpl.interstitialAdsProvider.get();
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null and the flag is still false, so null is returned just
    // as the plain fragment would return it.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context wrapper tied to this fragment in
    // place of the inflater's own context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
