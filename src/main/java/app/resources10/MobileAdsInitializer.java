/*
 * Runs as a Kotlin suspend lambda that starts the Mobile Ads SDK for the given application and
 * mutes ad audio. invoke makes a fresh copy through create and runs it at once. The body has no
 * suspension point, so one call finishes it and returns Unit.
 */
package app.resources10;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import com.google.android.gms.ads.MobileAds;
import com.peldarex.android.PeldarexApplication;

import kotlin.jvm.functions.Function2;

public final class MobileAdsInitializer extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PeldarexApplication $application;

    public MobileAdsInitializer(PeldarexApplication peldarexApplication, Continuation continuation) {
        super(2, continuation);
        this.$application = peldarexApplication;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation<?>) new MobileAdsInitializer(this.$application, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // A new instance is made per invocation, so the captured application is the only state
        // carried across.
        return ((MobileAdsInitializer) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows when the value passed in is a failed Result. invoke passes Unit, so on
        // that path it never throws here.
        ResultKt.throwOnFailure(obj);
        MobileAds.initialize(this.$application.getApplicationContext());
        MobileAds.setAppMuted(true);
        return Unit.INSTANCE;
    }
}
