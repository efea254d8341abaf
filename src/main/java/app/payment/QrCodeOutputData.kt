package app.payment

/**
 * Holds a QR payment result: validity, method, code data, image and message resource.
 */
data class QrCodeOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val qrCodeData: String?,
    val qrImageUrl: String?,
    val messageTextResource: Int?
)
