package payment

/** A value of the payment flow; collectors read its state. */
class FlowEmitValue(val state: Any?)
