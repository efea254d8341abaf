package paymentcore

/** The validation state of a payment form field whose value passed. */
object ValidState
