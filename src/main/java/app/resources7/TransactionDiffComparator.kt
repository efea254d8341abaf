/*
 * Treats two transactions as the same when their hash codes match, for list diffing.
 */
package app.resources7

import com.peldarex.android.core.common.entity.wallet.Transaction

object TransactionDiffComparator : (Transaction, Transaction) -> Boolean {
    override fun invoke(oldItem: Transaction, newItem: Transaction): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
