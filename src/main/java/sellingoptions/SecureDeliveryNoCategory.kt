package sellingoptions

/** No category chosen yet. */
object SecureDeliveryNoCategory : SecureDeliveryState()
