package sellingoptions

/** The pill is switched off in the settings. */
object SecureDeliveryHidden : SecureDeliveryState()
