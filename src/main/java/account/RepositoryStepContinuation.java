/*
 * Resume state for AccountUrlRepository.loadAccountUrl, which takes only a continuation.
 * invokeSuspend stores the value, sets the sign bit of label and passes itself straight back into
 * loadAccountUrl.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuation extends ContinuationImpl {

    public AccountUrlRepository savedOwner;
    public final AccountUrlRepository owner;
    public Object result;
    public int label;

    public RepositoryStepContinuation(AccountUrlRepository accountUrlRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = accountUrlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.loadAccountUrl(this);
    }
}
