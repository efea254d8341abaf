package app.repository.schema

/**
 * Data class equality compares both lists element by element, in order.
 */
data class RoomBuyNowSettings(
    val id: Int,
    val enabled: Boolean,
    val articleIds: List<String>,
    val deliveryAddressCountries: List<String>
)
