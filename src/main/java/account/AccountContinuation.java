/*
 * Carries the state that ActionHandler.saveAccount needs to continue after suspending. When the
 * coroutine resumes, invokeSuspend records the value and re-enters saveAccount with null arguments
 * and this object.
 */
package account;

import app.core.handlers.ActionHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.Account;

public final class AccountContinuation extends ContinuationImpl {

    public Account savedAccount;
    public final ActionHandler owner;
    public Object result;
    public int label;

    public AccountContinuation(ActionHandler actionHandler, ContinuationImpl completion) {
        super(completion);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps label's other bits.
        this.label       |= Integer.MIN_VALUE;
        return this.owner.saveAccount(null, null, this);
    }
}
