/*
 * Base for LoginOrRegisterActivity that registers an ActivityInjector and, in inject(), assigns
 * the activity's fields from the component viewed as LoginComponent3 and AppComponentImpl. All
 * fields except authService and loginService come from AppComponent providers; those two are
 * created during injection.
 */
package com.peldarex.android.ui.login;

import app.resources2.LocationProvider;

import app.network.api.PeldarexApi2;

import app.dispatch.ServiceConfig;

import app.session.SessionTracker;

import app.compat.SchedulerProvider;

import app.billing2.IapController;

import app.account.SessionManager2;

import com.peldarex.android.ui.ShpBasicActivity;

import app.alvavel.ActivityInjector;

import login.LoginComponent3;

import app.resources10.AppComponentImpl;
import di.AppComponent;

import session.PingSessionManager;

public abstract class Hilt_LoginOrRegisterActivity extends ShpBasicActivity {
    /**
     * Flipped to true at the start of inject() so the field assignments happen once.
     */
    public boolean injected = false;

    public Hilt_LoginOrRegisterActivity() {
        // The listener is registered in the constructor with 14 passed as given.
        addOnContextAvailableListener(new ActivityInjector(this, 14));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            LoginComponent3 loginOrRegisterComponent = (LoginComponent3) generatedComponent();
            LoginOrRegisterActivity activity = (LoginOrRegisterActivity) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) loginOrRegisterComponent;
            AppComponent appComponent = appComponentImpl.appComponent;
            activity.sessionTracker = (SessionTracker) appComponent.sessionTrackerProvider.get();
            activity.authService = appComponentImpl.createAuthService();
            activity.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
            // A new ServiceConfig per injection, built from the second API client, the account
            // mapper and the constant 1.
            activity.loginService = new ServiceConfig((PeldarexApi2) appComponent.peldarexApi2Provider.get(), appComponent.accountMapper(), 1);
            activity.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
            activity.tracker = (PingSessionManager) appComponent.pingSessionManagerProvider.get();
            activity.sessionManager = (SessionManager2) appComponent.sessionManagerProvider.get();
            activity.iapController = (IapController) appComponent.iapControllerProvider.get();
        }
    }
}
