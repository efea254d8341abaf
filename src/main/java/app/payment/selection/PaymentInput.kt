package app.payment.selection

/**
 * The UPI input modes that a payment method offers; each maps to one [PaymentInputType].
 */
sealed class PaymentInput {
    class Intent : PaymentInput()

    object Vpa : PaymentInput()

    object Qr : PaymentInput()
}
