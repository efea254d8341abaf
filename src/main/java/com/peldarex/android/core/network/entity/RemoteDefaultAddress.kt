/*
 * Holds an address record in which every field is nullable and defaults to null, so any value not
 * supplied stays null.
 */
package com.peldarex.android.core.network.entity

data class RemoteDefaultAddress(
    val id: String? = null,
    val email: String? = null,
    val name: String? = null,
    val street: String? = null,
    val streetExtended: String? = null,
    val postcode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val countryCode: String? = null
)
