/*
 * Same shape as FetchLoadingEmitter, but posts the LOADING StatusResult to latLngResult instead of
 * locationResult. Observers of each holder therefore see their own loading state.
 */
package app.resources2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.livedata.events.LoadState;

import app.livedata.events.StatusResult;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadingStateEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSearchViewModel viewModel;

    public LoadingStateEmitter(LocationSearchViewModel locationSearchViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = locationSearchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Builds a fresh instance for each run. The collector is dropped because nothing is
        // emitted into it.
        return new LoadingStateEmitter(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FlowCollector or null, or the cast throws
        // ClassCastException.
        return ((LoadingStateEmitter) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This has no effect because invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        this.viewModel.latLngResult.postValue(new StatusResult(LoadState.LOADING, null, null, 4));
        return Unit.INSTANCE;
    }
}
