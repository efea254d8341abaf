/*
 * Holds one wallet snapshot: a balance, optional KYC, bank-account and help-center data, and one
 * page of transactions placed by totalItems and offset.
 */
package com.peldarex.android.core.common.entity.wallet

import com.peldarex.android.core.common.entity.Helpcenter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

data class Wallet(

    val balance: Balance = Balance(),

    val kyc: KYC? = null,

    val bankAccount: BankAccount? = null,

    val helpcenter: Helpcenter? = null,

    val transactions: List<Transaction> = emptyList(),

    val totalItems: Int = -1,

    val offset: Int = 0
) {
    companion object {
        /**
         * The currency code comes from the default locale's country, and Currency.getInstance
         * throws if that locale has no country. totalItems is 0 here, not the constructor default
         * of -1.
         */
        fun emptyWallet(currency: String = Currency.getInstance(Locale.getDefault()).currencyCode): Wallet {
            return Wallet(
                Balance(currency, BigDecimal.ZERO, BigDecimal.ZERO),
                transactions = emptyList(),
                totalItems = 0,
                offset = 0
            )
        }
    }
}
