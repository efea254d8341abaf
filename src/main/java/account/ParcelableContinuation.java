/*
 * Holds a Parcelable and an untyped value along with the resume data for
 * WalletKycRepository.submitKyc. invokeSuspend writes the resumed value to result, sets the sign
 * bit of label and calls submitKyc(null, this).
 */
package account;

import android.os.Parcelable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParcelableContinuation extends ContinuationImpl {

    public Parcelable savedParcelable;
    public Object savedValue;
    public final WalletKycRepository owner;
    public Object result;
    public int label;

    public ParcelableContinuation(WalletKycRepository walletKycRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = walletKycRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.submitKyc(null, this);
    }
}
