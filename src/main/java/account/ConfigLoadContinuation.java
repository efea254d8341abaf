/*
 * Lets AccountRepository2.changeEmail continue after a suspension. invokeSuspend keeps the
 * incoming value in result and calls changeEmail again with a null first argument and this
 * continuation.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {

    public String savedKey;
    public AccountRepository2 savedOwner;
    public final AccountRepository2 owner;
    public Object result;
    public int label;

    public ConfigLoadContinuation(AccountRepository2 accountRepository2, ContinuationImpl completion) {
        super(completion);
        this.owner = accountRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result    = result;
        // OR with Integer.MIN_VALUE leaves the low bits of label intact.
        this.label       |= Integer.MIN_VALUE;
        return owner.changeEmail(null, this);
    }
}
