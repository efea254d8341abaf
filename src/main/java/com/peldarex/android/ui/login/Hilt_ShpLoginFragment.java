/*
 * Base fragment for ShpLoginFragment. Each onAttach overload builds the context wrapper and then
 * runs inject once. inject reads providers from the fragment component's activityComponent and
 * userComponent, and constructs LoginInteractor and AppContextProvider from them. The component
 * comes from the inherited generatedComponent. getContext and onGetLayoutInflater return wrappers
 * bound to this fragment.
 */
package com.peldarex.android.ui.login;

import ratings.PostRatingsService;

import interactors.LoginInteractor;

import account.AccountService;

import app.compat.SchedulerProvider;

import auth.AuthPreferences;
import auth.AuthRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.facebook.CallbackManager;
import com.peldarex.android.Hilt_PeldarexApplication;
import com.peldarex.android.ui.ShpBasicFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dispatchers.SharedScope;

import logininjectors.LoginFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import preferences.RatingPreferences;

import di.ActivityComponent;
import di.FragmentComponent;
import di.SessionStore;
import di.UserComponent;

import dagger.internal.Preconditions;

import appcontext.AppContextProvider;

public abstract class Hilt_ShpLoginFragment extends ShpBasicFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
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
        // Attaching again to a different activity than the one the existing wrapper was built on
        // throws, because the injected fields belong to the first attach.
        boolean sameActivity = currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before any provider is read, so a provider failure is not retried on the
        // next attach.
        this.injected = true;
        LoginFragmentInjector loginFragmentInjector = (LoginFragmentInjector) generatedComponent();
        ShpLoginFragment shpLoginFragment = (ShpLoginFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) loginFragmentInjector;

        ActivityComponent activityComponent = fragmentComponent.activityComponent;
        shpLoginFragment.authRepository = (AuthRepository) activityComponent.authRepositoryProvider.get();
        shpLoginFragment.ratingPreferences = (RatingPreferences) activityComponent.ratingPreferencesProvider.get();
        shpLoginFragment.accountService = (AccountService) activityComponent.accountServiceProvider.get();

        SessionStore sessionStoreImpl = (SessionStore) activityComponent.sessionStoreProvider.get();
        // A new LoginInteractor is built on each injection. The auth repository provider is read a
        // second time here, so the interactor shares the authRepository field's instance only if
        // that provider returns the same object.
        shpLoginFragment.loginInteractor = new LoginInteractor((SharedScope) activityComponent.sharedScopeProvider.get(),
                (PostRatingsService) activityComponent.postRatingsServiceProvider.get(), (AuthRepository) activityComponent.authRepositoryProvider.get(), activityComponent.accountApi());

        shpLoginFragment.schedulerProvider = (SchedulerProvider) activityComponent.schedulerProviderProvider.get();
        shpLoginFragment.authPreferences = (AuthPreferences) activityComponent.authPreferencesProvider.get();
        shpLoginFragment.callbackManager = (CallbackManager) activityComponent.callbackManagerProvider.get();

        UserComponent userComponent = fragmentComponent.userComponent;
        Hilt_PeldarexApplication application = userComponent.activityComponent.applicationModule.application;
        // Throws when the application reference held by the application module is null, so
        // AppContextProvider always receives one.
        Preconditions.checkNotNullFromProvides(application);
        shpLoginFragment.appContextProvider = new AppContextProvider(application, 2);
        shpLoginFragment.loginHelper = userComponent.loginHelper();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Only the first call builds the wrapper. contextAvailable is taken from the
            // get-context fix flag at the same moment.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. This returns null unless
        // contextAvailable was set at attach, in which case the kept wrapper is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a context that wraps the fragment, so they can
        // reach its component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
