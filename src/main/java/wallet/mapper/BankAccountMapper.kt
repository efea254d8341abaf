/*
 * Turns a RemoteBankAccount into a BankAccount: a missing uuid, account holder or label becomes an
 * empty string, sort code, account number and iban pass through as given, and the status is
 * resolved by BankAccountStatus.from.
 */
package wallet.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.BankAccountStatus
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccount

class BankAccountMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any): BankAccount {
        val remoteBankAccount = objectToMap as RemoteBankAccount

        return BankAccount(
                remoteBankAccount.uuid ?: "",
                remoteBankAccount.accountHolder ?: "",
                remoteBankAccount.sortCode,
                remoteBankAccount.accountNumber,
                remoteBankAccount.iban,
                remoteBankAccount.label ?: "",
                BankAccountStatus.from(remoteBankAccount.status)
        )
    }
}
