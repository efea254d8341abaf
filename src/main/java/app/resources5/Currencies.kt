package app.resources5

import java.util.Currency

/**
 * Currency instances for EUR and GBP
 */
object Currencies {
    /**
     * Currency.getInstance returns the shared instance for an ISO 4217 code.
     */
    val euro: Currency = Currency.getInstance("EUR")

    val poundSterling: Currency = Currency.getInstance("GBP")

    /**
     * The shared instance for an ISO 4217 code, such as "USD".
     */
    fun forCode(code: String): Currency = Currency.getInstance(code)
}
