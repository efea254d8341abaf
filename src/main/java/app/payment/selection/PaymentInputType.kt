package app.payment.selection

/**
 * The UPI input mode that the shopper picked: pay with an app (intent), enter a virtual payment
 * address, or scan a QR code.
 */
enum class PaymentInputType {
    INTENT,
    VPA,
    QR,
}
