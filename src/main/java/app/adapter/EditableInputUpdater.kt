package app.adapter

import android.text.Editable
import com.adyen.checkout.card.internal.ui.model.CardInputData
import com.adyen.checkout.paybybank.internal.ui.model.PayByBankInputData

/**
 * Copies the edited text into a payment form's input data, handed to the delegate's
 * updateInputData. Kind 6: a stored card's security code; any other kind: the pay-by-bank
 * issuer search query.
 */
class EditableInputUpdater(private val editable: Editable, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(inputData: Any?) {
        when (kind) {
            6 -> (inputData as CardInputData).securityCode = editable.toString()
            else -> (inputData as PayByBankInputData).query = editable.toString()
        }
    }
}
