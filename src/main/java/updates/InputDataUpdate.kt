package updates

import app.payment.selection.PaymentInputType
import app.payment.selection.UpiInputData
import kotlin.jvm.internal.Lambda

/** Sets the UPI input mode that the shopper picked on the form's input data. */
class InputDataUpdate(val mode: PaymentInputType, val kind: Int) : Lambda<Unit>(1), Function1<UpiInputData, Unit> {
    override fun invoke(data: UpiInputData) {
        data.selectedMode = mode
    }
}
