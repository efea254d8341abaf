/*
 * BalanceState case carrying a successful BalanceResult; toString labels it Successful.
 */
package app.payment.state

import com.adyen.checkout.components.core.BalanceResult

data class BalanceSuccess(val balanceResult: BalanceResult) : BalanceState() {
    override fun toString(): String = "Successful(balanceResult=$balanceResult)"
}
