package sellingoptions

/** The category does not allow secure delivery. */
object SecureDeliveryDisabled : SecureDeliveryState()
