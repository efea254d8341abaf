package app.wallet.transfer

import com.peldarex.android.core.common.entity.wallet.BankAccountStatus

/**
 * The payout check's table over the bank account statuses, indexed by ordinal: a pending account
 * maps to 1 and a confirmed one to 2, which both allow a payout; error and none map to 0.
 */
object BankAccountStatusMapping {
    @JvmField
    val mapping = IntArray(BankAccountStatus.values().size).apply {
        this[BankAccountStatus.PENDING.ordinal] = 1
        this[BankAccountStatus.CONFIRMED.ordinal] = 2
    }
}
