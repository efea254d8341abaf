/*
 * Base fragment that fills ShpRatingFragment's dependencies from the component reached through
 * this fragment. Each onAttach overload first builds the context wrapper and then calls inject,
 * and the injected flag keeps inject to a single run. inject casts the component to
 * RatingComponent and ServiceComponent, reads providers and factory methods on its
 * activityComponent, and builds MultiTaskHandler and AddressRepository instances from them.
 * getContext and onGetLayoutInflater hand out contexts wrapped around this fragment.
 * generatedComponent creates the FragmentComponentManager on first use and shares it with inject.
 */
package com.peldarex.android.ui.item.fragment;

import app.network.api.PeldarexApi2;
import app.network.api.PeldarexApi;

import app.dispatch.MultiTaskHandler;

import app.compat.SchedulerProvider;

import rating.RatingComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di2.AppModule;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.mapper2.UserMapper;
import app.mapper2.RemoteItemMapper;
import app.mapper2.UserRatingsMapper;

import kotlinx.coroutines.CoroutineDispatcher;

import ta.RatingPreferences;

import app.resources10.AppComponentImpl;
import app.resources10.ServiceComponent;

import dagger.internal.Preconditions;

import account.AddressRepository;

public abstract class Hilt_ShpRatingFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // The state check throws when a wrapper already exists and was built on a different
        // activity, because the wrapper and the injected fields belong to the first attach.
        boolean sameActivity = currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // If both onAttach overloads run, this second inject call returns at once because of the
        // injected flag.
        inject();
    }

    // Fills the fragment's dependencies from the generated component, once.
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before any provider is read, so if a provider throws, later attaches do
        // not retry injection.
        this.injected = true;
        RatingComponent ratingFragmentInjector = (RatingComponent) generatedComponent();

        ShpRatingFragment fragment = (ShpRatingFragment) this;
        ServiceComponent fragmentComponent = (ServiceComponent) ratingFragmentInjector;
        // getClass() throws NullPointerException when the cast component is null, so a missing
        // component fails here rather than at a later field read.
        fragmentComponent.getClass();

        // This dispatcher comes straight from the AppModule static method, not from a component
        // provider.
        fragment.moduleDependency = AppModule.provideIoDispatcher();

        AppComponentImpl activityComponent = fragmentComponent.activityComponent;
        PeldarexApi2 postRatingsService = (PeldarexApi2) activityComponent.postRatingsServiceProvider.get();
        RemoteItemMapper requestFactory = activityComponent.postRatingRequestFactory();
        UserMapper postRatingApi = activityComponent.postRatingApi();
        // The repository combines the request factory and API mapper, and MultiTaskHandler then
        // pairs it with the rating service.
        UserRatingsMapper repository = new UserRatingsMapper(requestFactory, postRatingApi);
        fragment.postRatingsServiceHolder = new MultiTaskHandler(postRatingsService, repository);

        ServiceComponent userComponent = fragmentComponent;
        userComponent.getClass();

        CoroutineDispatcher ioScheduler = AppModule.provideIoDispatcher();
        // Throws when AppModule returns null, so AddressRepository is never built with a null
        // dispatcher.
        Preconditions.checkNotNullFromProvides(ioScheduler);

        // The suspend API for the rating repository, read through the same activity component.
        PeldarexApi ratingsStore = (PeldarexApi) userComponent.activityComponent.ratingsStoreProvider.get();

        // The field named rxSchedulerProvider receives an AddressRepository built from the IO
        // dispatcher and the ratings store.
        fragment.rxSchedulerProvider = new AddressRepository(ioScheduler, ratingsStore);

        fragment.schedulerProvider = (SchedulerProvider) activityComponent.schedulerProviderProvider.get();

        fragment.ratingHelper = activityComponent.ratingHelper();

        fragment.ratingPreferences = (RatingPreferences) activityComponent.ratingPreferencesProvider.get();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built only once and holds this fragment, so contexts handed out later
            // resolve this fragment's component.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the get-context fix is disabled this is true, and getContext keeps returning
            // the wrapper even after the base context is gone.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. If contextAvailable is false, null is
        // returned. If it is true, the wrapper kept from attach is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are resolved through Hilt's fragment factory, which hands any other view
        // model to the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a wrapper around this fragment so that views inflated for it
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component holder, guarded by double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
