/*
 * Resume state for WalletKycRepository.verifyDocument. invokeSuspend stores the resumed value,
 * sets label's sign bit and then calls verifyDocument(null, false, null, this).
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {

    public final WalletKycRepository owner;
    public Object result;
    public int label;

    public CountContinuation(WalletKycRepository walletKycRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = walletKycRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyDocument(null, false, null, this);
    }
}
