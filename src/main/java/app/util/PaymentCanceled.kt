package app.util

/**
 * The shopper left the drop-in without paying.
 */
class PaymentCanceled
