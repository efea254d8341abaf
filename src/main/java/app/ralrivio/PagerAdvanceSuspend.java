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
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagerAdvanceSuspend(this.pagerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagerAdvanceSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                if (PagerAdvanceSuspendKt.PagerAdvanceSuspend(this.pagerState, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
