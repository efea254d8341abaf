/*
 * An immutable value that pairs an ISO code string with a calling-code string.
 */
package app.checkout.common

data class CountryInfo(
    val isoCode: String,
    val callingCode: String,
)
