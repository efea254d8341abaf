/*
 * Keeps PhoneNumberForm.fetchAccount resumable. Each resume passes through invokeSuspend, which
 * saves the value into result, sets the highest bit of label and calls fetchAccount again with a
 * null argument and this object.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.item.phone.PhoneNumberForm;

public final class HandleContinuation extends ContinuationImpl {

    public String savedKey;
    public PhoneNumberForm savedOwner;
    public final PhoneNumberForm owner;
    public Object result;
    public int label;

    public HandleContinuation(PhoneNumberForm phoneNumberForm, ContinuationImpl completion) {
        super(completion);
        this.owner = phoneNumberForm;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        this.label       |= Integer.MIN_VALUE;
        return this.owner.fetchAccount(null, this);
    }
}
