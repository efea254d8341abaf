/*
 * Coroutine body that sets one of the view model's single-shot events to null and completes with
 * Unit. invoke is the three-argument entry point: it ignores the first two arguments and takes the
 * third as the continuation. It then builds a fresh instance with the same view model and runs
 * that instance's body directly. Every mode other than 0 is normalised to 1, which behaves the
 * same.
 */
package app.profile.bio;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.livedata.events.SingleLiveEvent;

import kotlin.ResultKt;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

public final class ClearValueContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // 0 clears the pending event, any other value clears the error event
    public final int mode;
    public final ProfileEditViewModel viewModel;

    public ClearValueContinuation(ProfileEditViewModel viewModel, Continuation continuation, int mode) {
        super(3, continuation);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Continuation continuation2 = (Continuation)object3;
        switch (this.mode) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                // A new instance is made for each call so that each run carries the continuation
                // it was given; the body's result is dropped and Unit is returned.
                new ClearValueContinuation(this.viewModel, continuation2, 0).invokeSuspend(unit);
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                new ClearValueContinuation(this.viewModel, continuation2, 1).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.mode) {
            case 0: {
                // Rethrows if the incoming result holds a failure, before any event is touched.
                ResultKt.throwOnFailure(object);
                SingleLiveEvent singleLiveEvent = this.viewModel.pendingEvent;
                singleLiveEvent.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(object);
                SingleLiveEvent singleLiveEvent = this.viewModel.errorEvent;
                singleLiveEvent.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
