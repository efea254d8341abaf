/*
 * Holds mutable direct-debit form input: holder name, account number, sort code, email, two
 * consent flags that default to false, and a mode.
 */
package bacs

import com.peldarex.android.core.network.ItemRemoteRepository

data class BacsDirectDebitInputData(
    var holderName: String,
    var bankAccountNumber: String,
    var sortCode: String,
    var shopperEmail: String,
    var isAmountConsentChecked: Boolean = false,
    var isAccountConsentChecked: Boolean = false,
    var mode: ItemRemoteRepository
)
