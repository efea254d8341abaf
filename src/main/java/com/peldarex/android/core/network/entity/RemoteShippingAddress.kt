/*
 * Holds one shipping address as nullable fields, and any value missing from the payload stays
 * null.
 */
package com.peldarex.android.core.network.entity

/**
 * As a data class with var fields, copies compare by value and stay editable.
 */
data class RemoteShippingAddress(
    var id: String? = null,
    var email: String? = null,
    var name: String? = null,
    var street: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var postcode: String? = null,
    var countryCode: String? = null,
    var country: String? = null,
    var default: Boolean? = null,
    var type: String? = null,
    var source: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null
)
