package account;

import app.coroutines2.BaseContinuation;

/**
 * Keeps no locals, only the step and the resumed value, so verifyDocument saves nothing else here.
 */
public final class CountContinuation extends BaseContinuation {

    public final WalletKycRepository owner;
    public Object result;
    public int label;

    public CountContinuation(WalletKycRepository walletKycRepository, BaseContinuation completion) {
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
