/*
 * Lets AccountUrlRepository.loadAccountData resume. invokeSuspend needs no input beyond the
 * resumed value, which it saves to result before setting label's top bit and calling
 * loadAccountData with only this continuation.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryStepContinuation extends ContinuationImpl {

    public AccountUrlRepository savedOwner;
    public final AccountUrlRepository owner;
    public Object result;
    public int label;

    public QueryStepContinuation(AccountUrlRepository accountUrlRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = accountUrlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.loadAccountData(this);
    }
}
