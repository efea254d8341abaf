/*
 * Base activity for ShpLoginOrRegisterActivity. Its constructor registers an injection listener.
 * On the first inject call it fills the screen's session, login service, scheduler provider,
 * rating preferences and trackers. Values come from two levels: the activity component that
 * generatedComponent returns, and the appComponent it holds.
 */
package com.peldarex.android.ui.login;

import app.account.SessionManager2;

import app.dispatch.ServiceConfig;

import app.network.api.PeldarexApi2;

import analytics.EventTracker;

import app.compat.SchedulerProvider;

import com.peldarex.android.ui.ShpBasicActivity;

import loginlisteners.InjectOnContextListener;

import logininjectors.LoginOrRegisterActivityInjector;

import ta.RatingPreferences;

import app.resources10.AppComponentImpl;
import di.AppComponent;

public abstract class Hilt_ShpLoginOrRegisterActivity extends ShpBasicActivity {
    public boolean injected = false;

    public Hilt_ShpLoginOrRegisterActivity() {
        // Context-available listeners run during onCreate, so injection happens before subclass
        // code there; the 7 is passed as it stands.
        addOnContextAvailableListener(new InjectOnContextListener(this, 7));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before any provider is read, so repeated calls, or calls after a
        // provider has thrown, return without reading providers again.
        this.injected = true;
        LoginOrRegisterActivityInjector loginOrRegisterActivityInjector = (LoginOrRegisterActivityInjector) generatedComponent();
        ShpLoginOrRegisterActivity shpLoginOrRegisterActivity = (ShpLoginOrRegisterActivity) this;
        // Activity-level providers are on the activity component, the singletons on its app
        // component.
        AppComponentImpl activityComponent = (AppComponentImpl) loginOrRegisterActivityInjector;
        AppComponent appComponent = activityComponent.appComponent;
        shpLoginOrRegisterActivity.session = (SessionManager2) appComponent.sessionManagerProvider.get();
        // A new ServiceConfig is built on every injection, as for LoginOrRegisterActivity; only its
        // inputs come from providers.
        shpLoginOrRegisterActivity.loginService = new ServiceConfig((PeldarexApi2) appComponent.backendServiceProvider.get(), appComponent.accountMapper(), 1);
        shpLoginOrRegisterActivity.schedulerProvider = (SchedulerProvider) activityComponent.schedulerProviderProvider.get();
        shpLoginOrRegisterActivity.ratingPreferences = (RatingPreferences) activityComponent.ratingPreferencesProvider.get();
        shpLoginOrRegisterActivity.tracker = (EventTracker) appComponent.trackerProvider.get();
        // The base screen's session tracker, which its onStop reads.
        shpLoginOrRegisterActivity.sessionTracker = appComponent.sessionTrackerProvider.get();
    }
}
