/*
 * Holds the state of the open banking payment component: the payment data, whether the input is
 * valid and whether the component is ready. isValid reports isInputValid, and isEditable comes
 * from isReadyForUse. equals, hashCode and toString are written out by hand over the same three
 * fields.
 */
package app.payment.openbanking

import app.helpers.isReadyForUse
import app.payments.ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

class OpenBankingComponentState(
    override val data: PaymentComponentData<IssuerDetails?>,
    val isInputValid: Boolean,
    override val isReady: Boolean
) : ComponentState {

    override val isEditable: Boolean
        get() = isReadyForUse()

    override val isValid: Boolean
        get() = isInputValid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenBankingComponentState) return false
        // Compares the same three fields hashCode uses, keeping equal objects at equal hashes.
        if (data != other.data) return false
        if (isInputValid != other.isInputValid) return false
        return isReady == other.isReady
    }

    override fun hashCode(): Int {
        // Combines data, isInputValid and isReady hashes with multiplier 31, in that order.
        var sum = data.hashCode()
        sum = sum * 31 + isInputValid.hashCode()
        sum = sum * 31 + isReady.hashCode()
        return sum
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("OpenBankingComponentState(data=")
        sb.append(data)
        sb.append(", isInputValid=")
        sb.append(isInputValid)
        sb.append(", isReady=")
        sb.append(isReady)
        sb.append(')')
        return sb.toString()
    }
}
