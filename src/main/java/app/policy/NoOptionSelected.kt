/*
 * A Policy state carrying an optional, mutable maximum delivery price, null by default.
 */
package app.policy

import java.math.BigDecimal

data class NoOptionSelected(var maxDeliveryPrice: BigDecimal? = null) : Policy() {

    override fun toString(): String {
        return "OptionNoSelected(maxDeliveryPrice=$maxDeliveryPrice)"
    }
}
