/*
 * Keeps WalletKycRepository.fetchKyc resumable. The resumed value lands in result, label gains its
 * sign bit with its other bits kept, and fetchKyc is called again with this object as its only
 * argument.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public WalletKycRepository savedOwner;
    public final WalletKycRepository owner;
    public Object result;
    public int label;

    public ResultContinuation(WalletKycRepository walletKycRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = walletKycRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.fetchKyc(this);
    }
}
