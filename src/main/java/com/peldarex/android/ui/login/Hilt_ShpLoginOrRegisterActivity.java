package com.peldarex.android.ui.login;

import app.account.SessionManager2;

import ratings.PostRatingsService;

import interactors.AccountInteractor;

import app.compat.SchedulerProvider;

import registration.RegistrationService;

import auth.AuthPreferences;

import com.peldarex.android.ui.ShpBasicActivity;

import loginlisteners.InjectOnContextListener;

import logininjectors.LoginOrRegisterActivityInjector;

import preferences.RatingPreferences;

import di.ActivityComponent;
import di.UserComponent;

import core.CoreService;

public abstract class Hilt_ShpLoginOrRegisterActivity extends ShpBasicActivity {
    public boolean injected = false;

    public Hilt_ShpLoginOrRegisterActivity() {
        // Injection starts from this listener once a context exists, not from the constructor
        // itself.
        addOnContextAvailableListener(new InjectOnContextListener(this, 7));
    }

    @Override
    public final void inject() {
        // Runs at most once per instance. The flag is set before resolving, so repeated listener
        // calls return here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        LoginOrRegisterActivityInjector loginOrRegisterActivityInjector = (LoginOrRegisterActivityInjector) generatedComponent();
        ShpLoginOrRegisterActivity shpLoginOrRegisterActivity = (ShpLoginOrRegisterActivity) this;
        UserComponent userComponent = (UserComponent) loginOrRegisterActivityInjector;
        // Activity-level providers are reached through the user component's activityComponent
        // field.
        ActivityComponent activityComponent = userComponent.activityComponent;
        shpLoginOrRegisterActivity.coreService = (CoreService) activityComponent.coreServiceProvider.get();
        shpLoginOrRegisterActivity.activityHelper = userComponent.activityHelper();
        shpLoginOrRegisterActivity.sessionManager = (SessionManager2) activityComponent.sessionManagerProvider.get();
        // A new AccountInteractor is built on every injection; only its inputs come from
        // providers.
        shpLoginOrRegisterActivity.accountInteractor = new AccountInteractor((PostRatingsService) activityComponent.postRatingsServiceProvider.get(), activityComponent.accountApi(), 1);
        shpLoginOrRegisterActivity.schedulerProvider = (SchedulerProvider) activityComponent.schedulerProviderProvider.get();
        shpLoginOrRegisterActivity.ratingPreferences = (RatingPreferences) activityComponent.ratingPreferencesProvider.get();
        shpLoginOrRegisterActivity.authPreferences = (AuthPreferences) activityComponent.authPreferencesProvider.get();
        shpLoginOrRegisterActivity.registrationService = (RegistrationService) activityComponent.registrationServiceProvider.get();
    }
}
