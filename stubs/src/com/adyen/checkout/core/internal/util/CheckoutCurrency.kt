// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a currency checkout knows, with its number of minor-unit digits;
// here those are the ISO currencies that java.util.Currency knows.
package com.adyen.checkout.core.internal.util

import com.adyen.checkout.core.exception.CheckoutException
import java.util.Currency

class CheckoutCurrency private constructor(val currencyCode: String, val fractionDigits: Int) {
    companion object {
        /** The currency with this code; an unknown code or one without a minor-unit rule throws. */
        fun find(currencyCode: String): CheckoutCurrency {
            val digits = try {
                Currency.getInstance(currencyCode).defaultFractionDigits
            } catch (e: IllegalArgumentException) {
                throw CheckoutException("Currency $currencyCode not supported", e)
            }
            if (digits < 0) throw CheckoutException("Currency $currencyCode not supported")
            return CheckoutCurrency(currencyCode, digits)
        }
    }
}
