package dropin

import app.payment.selection.UpiInputData
import kotlin.jvm.internal.Lambda

/** Sets the virtual payment address that the shopper typed on the UPI form's input data. */
class TextInputUpdate(val text: String, val kind: Int) : Lambda<Unit>(1), Function1<UpiInputData, Unit> {
    override fun invoke(data: UpiInputData) {
        data.vpaVirtualPaymentAddress = text
    }
}
