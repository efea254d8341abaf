// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what a QR code component shows; no QR code action is handled here, so nothing fills it.
package com.adyen.checkout.qrcode.internal.ui.model

data class QRCodeOutputData(
    val paymentMethodType: String? = null,
    val qrCodeData: String? = null,
)
