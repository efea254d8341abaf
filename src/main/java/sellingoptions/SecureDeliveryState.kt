package sellingoptions

/**
 * Which secure-delivery pill the listing screen shows for the chosen category.
 */
sealed class SecureDeliveryState
