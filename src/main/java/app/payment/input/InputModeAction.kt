/*
 * Assigns a fixed payment input mode to a UpiInputData; the companion holds one shared instance
 * per mode, each usable as a one-argument function.
 */
package app.payment.input

import app.payment.selection.PaymentInputType
import app.payment.selection.UpiInputData
import kotlin.jvm.internal.Lambda

class InputModeAction(arity: Int, val index: Int) : Lambda<Unit>(arity), Function1<UpiInputData, Unit> {
    override fun invoke(data: UpiInputData) {
        // Index 0 picks INTENT and 1 picks QR; 2 and any other index fall through to VPA.
        when (this.index) {
            0 -> data.selectedMode = PaymentInputType.INTENT
            1 -> data.selectedMode = PaymentInputType.QR
            else -> data.selectedMode = PaymentInputType.VPA
        }
    }

    companion object {
        @JvmField
        val INTENT = InputModeAction(1, index = 0)

        @JvmField
        val QR = InputModeAction(1, index = 1)

        @JvmField
        val VPA = InputModeAction(1, index = 2)
    }
}
