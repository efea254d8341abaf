/*
 * Saves the account from the profile completion screen as a resumable step. invoke makes a fresh
 * copy over the same account and screen through create, then starts it with Unit. invokeSuspend
 * calls SaveAccountCoroutineKt.SaveAccountCoroutine with itself as the continuation. label holds
 * the progress: 0 before that call and 1 after it, so a resume after suspension only checks the
 * result and ends with Unit.
 */
package app.profile.completion;

import com.peldarex.android.core.common.entity.Account;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of arity 2 that stores the account through the profile completion screen's repository (SaveAccountCoroutineKt). The continuation comes first, as its caller passes it.
 */
public final class SaveAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 until the save has been called and 1 afterwards; any other value means resume came without
     * invoke.
     */
    public int label;
    public final Account account;
    public final ProfileCompletionActivity activity;

    public SaveAccountCoroutine(Continuation continuation, Account account, ProfileCompletionActivity activity) {
        super(2, continuation);
        this.account = account;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveAccountCoroutine(continuation, this.account, this.activity);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveAccountCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 rather than
                // saving a second time.
                this.label = 1;
                if (SaveAccountCoroutineKt.SaveAccountCoroutine(this.activity, this.account, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // The value the save resumed with; a failure is thrown on to whoever resumed this
                // step.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
