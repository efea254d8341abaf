package app.resources2;

import app.common.result.Unit;

import app.results.ResultKt;

import app.coroutines2.SuspendLambda;

import functions.Function2;

import app.livedata.events.LoadState;

import app.livedata.events.StatusResult;

import app.flow.FlowCollector;

import app.continuation.Continuation2;

import coroutines.CoroutineState;

/**
 * Suspend lambda that posts LOADING to latLngResult and emits nothing into the collector it
 * receives.
 */
public final class LoadingStateEmitter extends SuspendLambda implements Function2 {
    public final LocationSearchViewModel viewModel;

    public LoadingStateEmitter(LocationSearchViewModel locationSearchViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = locationSearchViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The collector argument is dropped because this lambda never uses it.
        return new LoadingStateEmitter(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadingStateEmitter) create((FlowCollector) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // LOADING is sent with both payload arguments null.
        this.viewModel.latLngResult.postValue(new StatusResult(LoadState.LOADING, null, null, 4));
        return Unit.INSTANCE;
    }
}
