/*
 * Formats an amount whose value is in minor units as a localized currency string.
 */
package app.checkout.common

import app.payments.CurrencyInfo
import com.adyen.checkout.components.core.Amount
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal object AmountFormatter {
    fun formatAmount(amount: Amount, locale: Locale): String {
        val currencyInfo = CurrencyInfo.findCurrency(amount.currency.orEmpty())
        // Currency.getInstance throws for a code Java does not recognise, so an unknown code fails
        // here.
        val currency = Currency.getInstance(amount.currency)

        return NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            minimumFractionDigits = currencyInfo.fractionDigits
            maximumFractionDigits = currencyInfo.fractionDigits
        }.format(BigDecimal.valueOf(amount.value, currencyInfo.fractionDigits))
    }
}
