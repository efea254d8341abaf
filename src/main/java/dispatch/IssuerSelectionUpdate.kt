package dispatch

import com.adyen.checkout.paybybank.internal.ui.model.PayByBankInputData
import kotlin.jvm.internal.Lambda
import issuerlist.IssuerModel
import issuerlist.IssuerListInputData

/**
 * Puts the issuer the shopper picked on a form's input data: kind 0 on the pay-by-bank input,
 * any other kind on the issuer list input.
 */
class IssuerSelectionUpdate(val issuer: IssuerModel, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> (data as PayByBankInputData).selectedIssuer = issuer
            else -> (data as IssuerListInputData).selectedIssuer = issuer
        }
    }
}
