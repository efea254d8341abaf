/*
 * Checkout component parameters that forward their ComponentParams getters to the common
 * parameters and add an action-handling method of their own. Two instances are equal only when
 * both fields are equal, and the hash combines the same two fields in order.
 */
package app.renvetro

import app.checkoutparams.CommonComponentParams
import app.checkoutparams.ComponentOptions
import app.checkoutparams.ComponentParams
import app.actionhandling.ActionHandlingMethod
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

class RenveTroParams(
    val commonParams: CommonComponentParams,
    val actionHandlingMethod: ActionHandlingMethod
) : ComponentParams {

    /**
     * Each getter reads the common parameters on every call instead of storing its own copy.
     */
    override fun getLocale(): Locale = commonParams.locale

    override fun getConfiguration(): ComponentOptions = commonParams.configuration

    override fun isStorePaymentEnabled(): Boolean = commonParams.isStorePaymentEnabled

    override fun getClientKey(): String = commonParams.clientKey

    override fun getAmount(): Amount = commonParams.amount

    override fun getEnvironment(): Environment = commonParams.environment

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RenveTroParams) {
            return false
        }
        if (commonParams != other.commonParams) {
            return false
        }
        if (actionHandlingMethod != other.actionHandlingMethod) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = commonParams.hashCode()
        // With field hashes c and a, the result is 31c + a, so swapping the two fields changes the
        // hash.
        result = 31 * result + actionHandlingMethod.hashCode()
        return result
    }

    /**
     * The first field is printed as commonComponentParams, not under its property name.
     */
    override fun toString(): String =
        "RenveTroParams(commonComponentParams=$commonParams, actionHandlingMethod=$actionHandlingMethod)"
}
