package app.resources10;

import android.content.Context;

import androidx.credentials.GetCredentialRequest;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.common.collect.ImmutableMap;

import app.ads.NativeAdManager;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.sync.TrackingId;
import adsutil.AdSizeUtils;
import featureflags.FeatureFlags;
import app.callbacks.GoogleSignInHelper;
import app.di2.AppModule;
import session.PingSessionManager;
import app.account.SessionManager2;
import app.core.handlers.AccountSyncManager;
import app.core.handlers.ActionHandler;
import app.dispatch.ShippingAddressService;
import app.dispatch.MultiTaskHandler;
import api.BackendApi;
import api.BackendService;
import app.compat.SchedulerProvider;
import app.bridge.ActionRouter;
import app.account.AccountRepository;
import session.DeviceTokenStore;
import app.mapper2.AccountMapper;
import app.profile.helper.ContextHolder;
import di.AppComponent;
import acceptoffer.ActivityActionConsumer;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.Contexts;
import reviews.ReviewActionConsumer;
import app.ping.SettingsManager;

public final class AppComponentImpl extends ComponentBase implements ActivityComponent {
    public final ComponentHolder activityComponent;
    public final AppComponent appComponent;
    /**
     * Assigned before the constructor body runs, so it always refers to this instance.
     */
    public final AppComponentImpl self = this;

    public AppComponentImpl(AppComponent appComponent, ComponentHolder componentHolder) {
        this.appComponent = appComponent;
        this.activityComponent = componentHolder;
    }

    /**
     * Each call constructs a new NativeAdManager and a new AdSizeUtils.
     */
    public final NativeAdManager createRepository() {
        AppComponent appComponent = this.appComponent;
        Context context = appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        // Provider get() returns Object. A provider bound to the wrong type fails here with
        // ClassCastException.
        CoroutineScope applicationScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
        TrackingId trackingId = (TrackingId) appComponent.trackingIdProvider.get();
        ServiceFactory colorResources = appComponent.colorResources;
        AdSizeUtils adSizeUtils = new AdSizeUtils(10);
        return new NativeAdManager(context, applicationScope, trackingId, colorResources, adSizeUtils);
    }

    public final FeatureFlags createFeatureFlags() {
        // The expected size is only a capacity hint. put rejects null keys or values with
        // NullPointerException. build() throws IllegalArgumentException if any key was added
        // twice, so a new key must not repeat an existing one.
        ImmutableMap.Builder builderWithExpectedSize = ImmutableMap.builderWithExpectedSize(126);
        Boolean bool = Boolean.TRUE;
        // Every key maps to TRUE. Keys match as exact strings, so two keys that differ only in
        // letter case are separate entries.
        builderWithExpectedSize.put("O8.h", bool).put("Gc.j", bool).put("kc.b", bool).put("q8.l", bool).put("q8.s", bool).put("s8.o", bool).put("A8.f", bool).put("Q9.d", bool).put("ea.k", bool).put("O5.g", bool).put("db.d", bool).put("db.k", bool).put("X9.k", bool).put("u9.c", bool).put("Yb.k", bool).put("Xb.f", bool).put("e9.i", bool).put("T5.e", bool).put("e9.t", bool).put("e6.F", bool).put("x9.c", bool).put("f9.f", bool).put("v8.z", bool).put("g9.j", bool).put("g6.h", bool).put("c8.g", bool).put("oa.m", bool).put("ga.b", bool).put("ga.w", bool).put("D8.f", bool).put("i9.h", bool).put("j9.o", bool).put("L8.g", bool).put("B8.F", bool).put("Jc.a", bool).put("j8.a", bool).put("Jc.g", bool).put("j8.b", bool).put("l9.s", bool).put("r9.a", bool).put("R9.n", bool).put("U9.n", bool).put("V9.h", bool).put("t9.h", bool).put("Ja.m", bool).put("Ya.k", bool).put("Ab.p", bool).put("Cb.f", bool).put("Ic.b", bool).put("M8.h", bool).put("M8.j", bool).put("Cb.j", bool).put("Cb.o", bool).put("rb.b", bool).put("T6.f", bool).put("pc.g", bool).put("ra.a", bool).put("n9.c", bool).put("va.f", bool).put("Z9.g", bool).put("ma.m", bool).put("com.peldarex.android.item.c", bool).put("Aa.b", bool).put("p9.i", bool).put("bc.t", bool).put("ec.g", bool).put("f8.S", bool).put("ja.o", bool).put("ja.s", bool).put("da.h", bool).put("ka.o", bool).put("va.s", bool).put("va.G", bool).put("Jc.u", bool).put("F9.q", bool).put("Ic.y", bool).put("Ic.C", bool).put("N8.s", bool).put("La.y", bool).put("zb.u", bool).put("Va.j", bool).put("v6.a", bool).put("f8.d0", bool).put("cb.l", bool).put("y8.g", bool).put("w6.g", bool).put("a9.g", bool).put("f8.p0", bool).put("Jc.B", bool).put("fb.a", bool).put("fb.y", bool).put("fb.H", bool).put("fc.g", bool).put("V8.i", bool).put("X8.l", bool).put("Y8.l", bool).put("sb.g", bool).put("ob.d", bool).put("ba.g", bool).put("K8.b", bool).put("K8.d", bool).put("K8.i", bool).put("K8.l", bool).put("K8.n", bool).put("N9.j", bool).put("wb.m", bool).put("ta.g", bool).put("u9.n", bool).put("K8.o", bool).put("e7.g", bool).put("u9.J", bool).put("d9.j", bool).put("zb.F", bool).put("oc.Q", bool).put("qc.a", bool).put("Fb.C0", bool).put("Gb.a", bool).put("z8.j", bool).put("Hc.p", bool).put("A5.x", bool).put("R8.o", bool).put("la.k", bool).put("aa.f", bool).put("Uc.h", bool).put("ia.g", bool).put("da.O", bool);
        // Every call builds a new map and a new FeatureFlags. The raw builder type makes this cast
        // unchecked.
        return new FeatureFlags((ImmutableMap<String, Boolean>) builderWithExpectedSize.build());
    }

    public final GoogleSignInHelper createSignInHandler() {
        AppComponent appComponent = this.appComponent;
        Context context = appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        CoroutineDispatcher coroutineDispatcher = AppModule.provideIoDispatcher();
        PingSessionManager pingSessionManager = (PingSessionManager) appComponent.identityManagerHolderProvider.get();
        SessionManager2 sessionManager2 = (SessionManager2) appComponent.sessionProvider.get();
        CoroutineScope coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
        // This request offers only accounts already authorized for this app, and lets a single
        // match sign in without a picker.
        GetCredentialRequest build = new GetCredentialRequest.Builder().addCredentialOption(new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(true).setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").setAutoSelectEnabled(true).build()).build();
        Preconditions.checkNotNullFromProvides(build);
        // This request lists all accounts with no auto-select. It is passed after the first
        // request, and the constructor's argument order decides which role each one plays.
        GetCredentialRequest build2 = new GetCredentialRequest.Builder().addCredentialOption(new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false).setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build()).build();
        Preconditions.checkNotNullFromProvides(build2);
        return new GoogleSignInHelper(context, coroutineDispatcher, pingSessionManager, sessionManager2, coroutineScope, build, build2);
    }

    public final AccountSyncManager createAuthService() {
        AppComponent appComponent = this.appComponent;
        ContextHolder createContextHolder = appComponent.newContextHolder();
        DeviceTokenStore deviceTokenStore = (DeviceTokenStore) appComponent.tokenProvider.get();
        ShippingAddressService shippingAddressService = new ShippingAddressService((BackendService) appComponent.backendServiceProvider.get(), 9);
        SchedulerProvider schedulerProvider = (SchedulerProvider) appComponent.schedulerProvider.get();
        return new AccountSyncManager(createContextHolder, deviceTokenStore, shippingAddressService, schedulerProvider);
    }

    /**
     * Each call builds a new MultiTaskHandler and a new ActionRouter.
     */
    public final MultiTaskHandler createCache() {
        return new MultiTaskHandler((BackendService) this.appComponent.backendServiceProvider.get(), new ActionRouter(12));
    }

    public final ActionHandler createAnalyticsTracker() {
        // The Default dispatcher is the shared pool sized for CPU-bound work.
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        Preconditions.checkNotNullFromProvides(coroutineDispatcher);
        AppComponent appComponent = this.appComponent;
        BackendApi backendApi = (BackendApi) appComponent.backendApiProvider.get();
        AccountRepository accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
        AccountMapper createCarPropertyStages = appComponent.accountMapper();
        return new ActionHandler(coroutineDispatcher, backendApi, accountRepository, createCarPropertyStages);
    }

    /**
     * Each call builds a new Play services checker over the application.
     */
    public final ActivityActionConsumer activityActionConsumer() {
        Context context = this.appComponent.contextHolder.context;
        Preconditions.checkNotNullFromProvides(context);
        return new ActivityActionConsumer(Contexts.getApplication(context));
    }

    /**
     * Each call builds a new consumer over the shared ping settings.
     */
    public final ReviewActionConsumer reviewActionConsumer() {
        return new ReviewActionConsumer((SettingsManager) this.appComponent.settingsManagerProvider.get());
    }
}
