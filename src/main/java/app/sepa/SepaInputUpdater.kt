/*
 * Copies one field from SepaView into SepaInputData when invoked. Index 0 sets ownerName from the
 * holder-name input's raw value, and every other index sets iban from the IBAN input's raw value.
 */
package app.sepa

import app.sepainput.SepaInputData
import com.adyen.checkout.sepa.internal.ui.view.IbanInput
import com.adyen.checkout.sepa.internal.ui.view.SepaView
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText

internal class SepaInputUpdater(
    private val view: SepaView,
    private val callbackIndex: Int,
) : Function1<SepaInputData, Unit> {
    override fun invoke(inputData: SepaInputData) { when (callbackIndex) {
        0 -> { inputData.ownerName = view.editTextHolderName.rawValue }
        else -> { inputData.iban = view.editTextIbanNumber.rawValue }
    } }
}
