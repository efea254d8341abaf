/*
 * Runs the network error screen's retry as a coroutine body that takes two arguments. invoke
 * builds a fresh copy bound to the same activity through create and starts it. invokeSuspend then
 * steps through a two-state label machine around the one suspending retry call.
 */
package errors;

import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of arity 2 that retries the ping from the network error screen (NetworkRetryCoroutineKt).
 */
public final class NetworkRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the retry call starts and 1 after it; any other value is rejected.
     */
    public int label;
    public final ShpErrorNetworkConnectionActivity activity;

    public NetworkRetryCoroutine(ShpErrorNetworkConnectionActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkRetryCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NetworkRetryCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before the call so that, if the retry suspends, resuming enters case 1
                // instead of starting the retry again.
                this.label = 1;
                if (NetworkRetryCoroutineKt.NetworkRetryCoroutine(this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // This is the resumption after suspending: obj carries the retry's outcome, and a
                // failure is rethrown here.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
