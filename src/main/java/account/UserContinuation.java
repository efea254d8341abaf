/*
 * Holds a RemoteUser and the repository for AccountRepository2.syncAccount, which is static and
 * takes its repository as the first argument. invokeSuspend keeps the resumed value in result,
 * sets label's top bit and calls syncAccount(owner, null, this).
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.peldarex.android.core.network.entity.RemoteUser;

public final class UserContinuation extends ContinuationImpl {

    public AccountRepository2 savedOwner;
    public RemoteUser savedUser;
    public final AccountRepository2 owner;
    public Object result;
    public int label;

    public UserContinuation(AccountRepository2 accountRepository2, ContinuationImpl completion) {
        super(completion);
        this.owner = accountRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result    = result;
        this.label       |= Integer.MIN_VALUE;
        return AccountRepository2.syncAccount(this.owner, null, this);
    }
}
