package address

import paymentcore.FieldState
import paymentcore.ValidState

/** The fields of a payment form's address; it is valid when every field is. */
data class AddressFieldState(val fields: List<FieldState>) {
    fun isValid(): Boolean = fields.all { it.state is ValidState }
}
