package account;

import app.coroutines2.BaseContinuation;

public final class StepContinuation extends BaseContinuation {

    public CascaderRepository savedOwner;
    public final CascaderRepository owner;
    public Object result;
    public int label;

    public StepContinuation(CascaderRepository cascaderRepository, BaseContinuation completion) {
        super(completion);
        this.owner = cascaderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        // Sets the resume flag without clearing the step fetchCascader must continue from.
        this.label       |= Integer.MIN_VALUE;
        return this.owner.fetchCascader(null, this);
    }
}
