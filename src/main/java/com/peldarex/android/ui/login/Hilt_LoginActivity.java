/*
 * Base for LoginActivity that registers an ActivityInjector and, in inject(), fills the activity's
 * fields from its component, viewed as LoginComponent2 and AppComponentImpl. Most fields come
 * straight from AppComponent providers. A SignUpRepository, a ContextHolder and a sign-in handler
 * are built during injection, so each injection yields new ones. The coroutine scope, second API
 * client, extra account repository and account mapper are fetched only to feed the
 * SignUpRepository constructor.
 */
package com.peldarex.android.ui.login;

import app.ping.SettingsManager;

import app.resources2.LocationProvider;

import app.network.api.PeldarexApi2;

import app.dispatch.SignUpRepository;

import app.profile.helper.ContextHolder;

import app.session.SessionTracker;

import app.compat.SchedulerProvider;

import android.content.Context;

import app.account.AccountRepository;
import app.account.SessionManager2;

import com.facebook.CallbackManager;
import com.peldarex.android.ui.ShpBasicActivity;

import app.alvavel.ActivityInjector;

import app.payment.dropin.ScreenTracker;

import kotlinx.coroutines.CoroutineScope;

import login.LoginComponent2;

import app.resources10.MessageDraft;
import app.resources10.AppComponentImpl;
import di.AppComponent;

import app.analytics2.ViewEventTracker;

import app.mapper2.AccountMapper;

import session.PingSessionManager;

public abstract class Hilt_LoginActivity extends ShpBasicActivity {
    /**
     * Set as soon as inject() starts, so repeated calls return without touching the fields.
     */
    public boolean injected = false;

    public Hilt_LoginActivity() {
        // Adds the ActivityInjector as a context-available listener from the constructor, passing
        // 13 as given.
        addOnContextAvailableListener(new ActivityInjector(this, 13));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            LoginComponent2 loginComponent = (LoginComponent2) generatedComponent();
            LoginActivity activity = (LoginActivity) this;
            AppComponentImpl appComponentImpl = (AppComponentImpl) loginComponent;
            AppComponent appComponent = appComponentImpl.appComponent;
            activity.sessionTracker = (SessionTracker) appComponent.sessionTrackerProvider.get();
            activity.authService = appComponentImpl.createAuthService();
            activity.locationProvider = (LocationProvider) appComponent.locationProviderProvider.get();
            SettingsManager settingsManager = (SettingsManager) appComponent.settingsManagerProvider.get();
            activity.screenTracking = (ViewEventTracker) appComponent.viewEventTrackerProvider.get();
            // accountRepositoryProvider.get() is called here and again for the SignUpRepository;
            // both hold the same object only if that provider is scoped.
            activity.accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
            activity.identityManager = (PingSessionManager) appComponent.pingSessionManagerProvider.get();
            MessageDraft messageDraft = (MessageDraft) appComponent.messageDraftProvider.get();
            CoroutineScope coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
            PeldarexApi2 peldarexApi2 = (PeldarexApi2) appComponent.peldarexApi2Provider.get();
            AccountRepository accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
            AccountMapper accountMapper = appComponent.accountMapper();
            // Built from the scope, API client, repository and mapper read just above, in that
            // argument order.
            activity.signupService = new SignUpRepository(coroutineScope, peldarexApi2, accountRepository, accountMapper);
            activity.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
            activity.session = (SessionManager2) appComponent.sessionManagerProvider.get();
            activity.callbackManager = (CallbackManager) appComponent.callbackManagerProvider.get();
            // The application context is read from the app component's context module;
            // checkNotNull throws if it is null, before ContextHolder is created with the constant
            // 3.
            Context context = appComponentImpl.appComponent.applicationContextModule.context;
            dagger.internal.Preconditions.checkNotNull(context);
            activity.analyticsHelper = new ContextHolder(context, 3);
            // createSignInHandler() is a factory call on AppComponentImpl, not a provider lookup.
            activity.googleSignInManager = appComponentImpl.createSignInHandler();
        }
    }
}
