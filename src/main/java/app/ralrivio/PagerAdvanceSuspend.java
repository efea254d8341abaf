/*
 * Moves the pager on by one page as a resumable step over the given PagerState. invoke makes a
 * fresh copy through create and starts it with Unit. invokeSuspend calls
 * PagerAdvanceSuspendKt.PagerAdvanceSuspend with itself as the continuation. label is 0 before
 * that call and 1 after it, so a resume after suspension only checks the result and returns Unit.
 */
package app.ralrivio;

import androidx.compose.foundation.pager.PagerState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of arity 2 that moves the pager one page on (PagerAdvanceSuspendKt).
 */
public final class PagerAdvanceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final PagerState pagerState;

    public PagerAdvanceSuspend(PagerState pagerState, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PagerAdvanceSuspend(this.pagerState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagerAdvanceSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set first, so that if the call suspends, the next resume goes to case 1 and the
                // page is not moved twice.
                this.label = 1;
                if (PagerAdvanceSuspendKt.PagerAdvanceSuspend(this.pagerState, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
