package paymentflow

/** A payment component's delegate; the ones that run a payment flow are also [PaymentFlowActions]. */
interface ComponentDelegate
