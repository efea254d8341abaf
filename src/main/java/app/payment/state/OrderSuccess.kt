/*
 * OrderState case carrying an OrderResponse; toString labels it Successful.
 */
package app.payment.state

import com.adyen.checkout.components.core.OrderResponse

data class OrderSuccess(val order: OrderResponse) : OrderState() {
    override fun toString(): String = "Successful(order=$order)"
}
