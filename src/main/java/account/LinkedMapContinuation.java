/*
 * Resume state for AccountRepository2.sendEmailNotification, with a LinkedHashMap and the
 * repository kept in fields. invokeSuspend stores the value and then calls
 * sendEmailNotification(null, false, null, this).
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class LinkedMapContinuation extends ContinuationImpl {

    public LinkedHashMap savedMap;
    public AccountRepository2 savedOwner;
    public final AccountRepository2 owner;
    public Object result;
    public int label;

    public LinkedMapContinuation(AccountRepository2 accountRepository2, ContinuationImpl completion) {
        super(completion);
        this.owner = accountRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result    = obj;
        // The bitwise OR keeps any existing label bits and only adds the sign bit.
        this.label       |= Integer.MIN_VALUE;
        return this.owner.sendEmailNotification(null, false, null, this);
    }
}
