/*
 * Handles one request. If the request passes isReadyForUse, it records a SUBMIT tracking event
 * tagged with the handler's source type, then hands the request to the handler's submitter.
 * Otherwise it does nothing. Each invoke builds a fresh instance holding the request, runs it at
 * once and returns Unit without suspending.
 */
package app.state;

import kotlin.Unit;

import app.tracking.LaunchResultHandler;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.helpers.AppHelpersKt;

import cashapp.pay.AdRequestBuilderUtils;

import app.tracking.EventAction;

import app.tracking.TrackingEvent;

public final class ActionHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The request passed to create, read back as AdRequestBuilderUtils in invokeSuspend.
     */
    public Object data;
    public final SubmitController handler;

    public ActionHandlerCoroutine(SubmitController submitController, Continuation continuation2) {
        super(2, continuation2);
        this.handler = submitController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ActionHandlerCoroutine actionHandlerCoroutine = new ActionHandlerCoroutine(this.handler, continuation2);
        actionHandlerCoroutine.data = obj;
        return actionHandlerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an AdRequestBuilderUtils or null, or the cast throws
        // ClassCastException.
        return ((ActionHandlerCoroutine) create((AdRequestBuilderUtils) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdRequestBuilderUtils request = (AdRequestBuilderUtils) this.data;
        SubmitController handler = this.handler;
        // These getClass calls act as null checks: a null handler or request throws
        // NullPointerException before any tracking.
        handler.getClass();
        request.getClass();
        if (AppHelpersKt.isReadyForUse(request)) {
            String type = handler.source.getType();
            // A null source type becomes an empty string, so the event always gets a non-null
            // type.
            if (type == null) {
                type = "";
            }
            // The tracker must be a LaunchResultHandler, or the cast on the next line throws.
            // Tracking runs before submit, so a failure there stops the submission.
            TrackingEvent event = new TrackingEvent(type, EventAction.SUBMIT, null, null, null, 487);
            ((LaunchResultHandler) handler.tracker).track(event);
            handler.submitter.submit(request);
        }
        return Unit.INSTANCE;
    }
}
