/*
 * Holds one editable shipping address, with a contact email and the phone split into country code
 * and number.
 */
package com.peldarex.elisa.network.entity

/**
 * Only default has a default value, false; every other property is nullable but must still be
 * passed, even as null.
 */
data class ShippingAddress(
        var id: String?,
        var email: String?,
        var name: String?,
        var street: String?,
        var street2: String?,
        var city: String?,
        var postcode: String?,
        var countryCode: String?,
        var country: String?,
        var default: Boolean = false,
        var type: String?,
        var source: String?,
        var phoneCountryCode: String?,
        var phoneNumber: String?
)
