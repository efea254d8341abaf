package common

import app.account.AccountRepository as StoredAccountRepository
import com.peldarex.android.core.common.entity.Account
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/**
 * The signed-in account as the user-ratings screen reads it, to tell the viewer's own ratings from
 * another user's (its toolbar title and its screen tracking). The ratings themselves are loaded by
 * the screen's fragment.
 */
class AccountRepository(private val accounts: StoredAccountRepository) {

    /** The stored account; an empty account (user id "") when no one is signed in. */
    fun getRatings(): Single<Account> = rxSingle(accounts.dispatcher) { accounts.loadAccount() }
}
