/*
 * Holds the detailed address fields for one suggestion, with a country code alongside the country
 * name.
 */
package com.peldarex.android.core.network.entity

/**
 * The property is spelled postcode here but postCode in RemoteAddress, so the two need separate
 * mapping.
 */
data class RemoteAddressSuggestionDetail(
    val id: String? = null,
    val street: String? = null,
    val streetExtended: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val countryCode: String? = null,
    val country: String? = null
)
