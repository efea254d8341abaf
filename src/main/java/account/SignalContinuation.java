/*
 * Resume state for ActionHandler.refreshAccount. invokeSuspend saves the value handed to it, sets
 * the top bit of label and calls refreshAccount with this continuation as its only argument.
 */
package account;

import app.core.handlers.ActionHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignalContinuation extends ContinuationImpl {

    public ActionHandler savedOwner;
    public final ActionHandler owner;
    public Object result;
    public int label;

    public SignalContinuation(ActionHandler actionHandler, ContinuationImpl completion) {
        super(completion);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.refreshAccount(this);
    }
}
