/*
 * Immutable PayPal settings: a help-center category id and billing address countries.
 */
package app.repository.schema

data class RoomPaypalSettings(
    val helpCenterCategoryId: String,
    val billingAddressCountries: List<String>
)
