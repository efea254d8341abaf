/*
 * Holds a billing address; every field defaults to null, so callers may pass any subset of them.
 */
package com.peldarex.android.core.network.entity

data class RemoteBillingAddress(
    val name: String? = null,
    val email: String? = null,
    val street: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val countryCode: String? = null,
    val country: String? = null
)
