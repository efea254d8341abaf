/*
 * Base for ChangePasswordActivity that registers an ActivityInjector in its constructor and
 * overrides ShpBasicActivity's inject() to fill the subclass's fields. inject() treats the result
 * of generatedComponent() as both a LoginComponent1 and an AppComponentImpl, takes shared services
 * from its AppComponent, and builds a fresh PeldarexRepository.
 */
package com.peldarex.android.ui.login;

import app.resources2.LocationProvider;

import app.network.api.PeldarexApi;

import account.PeldarexRepository;

import app.di2.AppModule;

import app.session.SessionTracker;

import app.account.AccountRepository;

import com.peldarex.android.ui.ShpBasicActivity;

import app.alvavel.ActivityInjector;

import app.payment.dropin.ScreenTracker;

import kotlinx.coroutines.Dispatchers;

import login.LoginComponent1;

import kotlinx.coroutines.CoroutineDispatcher;

import app.resources10.AppComponentImpl;
import di.AppComponent;

import session.PingSessionManager;

public abstract class Hilt_ChangePasswordActivity extends ShpBasicActivity {
    /**
     * Guards inject(): it is set before any field is assigned, so later calls are no-ops.
     */
    public boolean injected = false;

    public Hilt_ChangePasswordActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available; the 12 is passed as it stands.
        addOnContextAvailableListener(new ActivityInjector(this, 12));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            LoginComponent1 changePasswordComponent = (LoginComponent1) generatedComponent();
            ChangePasswordActivity activity = (ChangePasswordActivity) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) changePasswordComponent;
            AppComponent appComponent = appComponentImpl.appComponent;
            activity.sessionTracker = (SessionTracker) appComponent.sessionTrackerProvider.get();
            // authService is created by AppComponentImpl rather than read from a provider.
            activity.authService = appComponentImpl.createAuthService();
            activity.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
            // The event dispatcher comes from a static AppModule method, not from the component.
            activity.dispatcher = AppModule.provideEventTracker();
            activity.sessionManager = (AccountRepository) appComponent.accountRepositoryProvider.get();
            activity.service = (PingSessionManager) appComponent.pingSessionManagerProvider.get();
            // PeldarexRepository is built here on the IO dispatcher instead of coming from a
            // provider, so every injection creates a new one.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            dagger.internal.Preconditions.checkNotNull(dispatcher);
            PeldarexApi peldarexApi = (PeldarexApi) appComponentImpl.appComponent.peldarexApiProvider.get();
            activity.peldarexRepository = new PeldarexRepository(dispatcher, peldarexApi);
        }
    }
}
