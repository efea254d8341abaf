/*
 * Runs one ItemUpdateCoroutine for the held view model as a two-step resumable body. create copies
 * only the view model into a new instance with the given continuation, and invoke starts that
 * copy, so each invoke runs with its own label starting at 0.
 */
package app.address.input;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of arity 2 that fetches the dialog's item again and posts it (ItemUpdateCoroutine).
 */
public final class UpdateItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ItemActionViewModel viewModel;

    public UpdateItemCoroutine(ItemActionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateItemCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateItemCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                // A failed result handed in on the first step is thrown before any update work
                // starts.
                ResultKt.throwOnFailure(result);
                // Advanced first: if the update suspends, the resume enters case 1, which only
                // checks the outcome and returns Unit, so the item is not fetched twice.
                this.label = 1;
                if (new ItemUpdateCoroutine(this.viewModel).invoke(this) == suspended) {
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
