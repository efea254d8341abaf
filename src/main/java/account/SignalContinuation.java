package account;

import app.core.handlers.ActionHandler;
import app.coroutines2.BaseContinuation;

public final class SignalContinuation extends BaseContinuation {

    public ActionHandler savedOwner;
    public final ActionHandler owner;
    public Object result;
    public int label;

    public SignalContinuation(ActionHandler actionHandler, BaseContinuation completion) {
        super(completion);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        // The OR keeps the step number and only adds the sign bit flag, so refreshAccount resumes
        // where it left off.
        this.label       |= Integer.MIN_VALUE;
        return this.owner.refreshAccount(this);
    }
}
