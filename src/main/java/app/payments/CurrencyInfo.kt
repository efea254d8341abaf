package app.payments

import java.util.Currency

/**
 * A currency that amounts are given in, with the number of minor-unit digits its amounts carry
 * (2 for EUR, 0 for JPY).
 */
class CurrencyInfo(val code: String, val fractionDigits: Int) {

    companion object {
        /**
         * Looks up an ISO 4217 currency code; an unknown code throws IllegalArgumentException.
         */
        @JvmStatic
        fun findCurrency(code: String): CurrencyInfo {
            val currency = Currency.getInstance(code)
            // Pseudo-currencies report -1 digits; they carry no minor units.
            return CurrencyInfo(currency.currencyCode, currency.defaultFractionDigits.coerceAtLeast(0))
        }
    }
}
