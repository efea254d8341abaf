// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the UPI component's delegate that the UPI form view hands its input to; no component implements it here.
package com.adyen.checkout.upi.internal.ui

import app.payment.selection.UpiInputData

interface UPIDelegate {
    fun updateInputData(update: UpiInputData.() -> Unit)
}
