package app.util

/**
 * The drop-in finished; [result] is what the drop-in service handed back.
 */
class PaymentSuccess2(val result: String)
