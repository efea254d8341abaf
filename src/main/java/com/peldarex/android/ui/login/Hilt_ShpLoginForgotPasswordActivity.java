/*
 * Base for ShpLoginForgotPasswordActivity that registers an ActivityInjector and overrides
 * inject() to set the activity's fields once. It reads the component from generatedComponent() as
 * LoginComponent4 and AppComponentImpl, and takes tracking, location and session services from
 * AppComponent providers. authService comes from an AppComponentImpl factory and the event tracker
 * from a static AppModule method.
 */
package com.peldarex.android.ui.login;

import app.resources2.LocationProvider;

import app.network.api.PeldarexApi;

import account.PeldarexRepository;

import app.di2.AppModule;

import app.session.SessionTracker;

import com.peldarex.android.ui.ShpBasicActivity;

import app.alvavel.ActivityInjector;

import app.payment.dropin.ScreenTracker;

import kotlinx.coroutines.Dispatchers;

import login.LoginComponent4;

import kotlinx.coroutines.CoroutineDispatcher;

import app.resources10.AppComponentImpl;
import di.AppComponent;

public abstract class Hilt_ShpLoginForgotPasswordActivity extends ShpBasicActivity {
    /**
     * Set at the start of inject() so a second call leaves the fields as they are.
     */
    public boolean injected = false;

    public Hilt_ShpLoginForgotPasswordActivity() {
        // Registers the listener from the constructor with 17 passed as given.
        addOnContextAvailableListener(new ActivityInjector(this, 17));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            LoginComponent4 forgotPasswordComponent = (LoginComponent4) generatedComponent();
            ShpLoginForgotPasswordActivity activity = (ShpLoginForgotPasswordActivity) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) forgotPasswordComponent;
            AppComponent appComponent = appComponentImpl.appComponent;
            activity.sessionTracker = (SessionTracker) appComponent.sessionTrackerProvider.get();
            activity.authService = appComponentImpl.createAuthService();
            activity.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
            activity.eventTracker = AppModule.provideEventTracker();
            // PeldarexRepository is created here on the IO dispatcher rather than supplied by a
            // provider, giving each injection a new instance.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Throws a NullPointerException if the IO dispatcher is null, so the repository is
            // never built with a null dispatcher.
            dagger.internal.Preconditions.checkNotNull(dispatcher);
            PeldarexApi peldarexApi = (PeldarexApi) appComponentImpl.appComponent.peldarexApiProvider.get();
            activity.peldarexRepository = new PeldarexRepository(dispatcher, peldarexApi);
        }
    }
}
