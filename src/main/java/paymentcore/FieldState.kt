package paymentcore

/** A payment form field: the value typed and its validation state ([ValidState] once it passes). */
data class FieldState(val value: Any?, val state: Any)
