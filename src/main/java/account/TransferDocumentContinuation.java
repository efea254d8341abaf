/*
 * Resume state for WalletKycRepository.confirmTransfer, holding a TransferDocument, two untyped
 * values and the repository in public fields. invokeSuspend stores the resumed value, sets label's
 * sign bit and calls confirmTransfer with three nulls and this continuation.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.common.entity.wallet.TransferDocument;

public final class TransferDocumentContinuation extends ContinuationImpl {

    public TransferDocument savedDocument;
    public Object savedA;
    public Object savedB;
    public WalletKycRepository savedOwner;
    public final WalletKycRepository owner;
    public Object result;
    public int label;

    public TransferDocumentContinuation(WalletKycRepository walletKycRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = walletKycRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.confirmTransfer(null, null, null, this);
    }
}
