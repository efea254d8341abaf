package com.peldarex.android.core.network.request.zalsaLor

/**
 * Every field defaults to an empty string, so RemoteZalsaLorAddress() needs no arguments.
 */
data class RemoteZalsaLorAddress(
    // The first line of the address.
    val value: String = "",
    // The optional second line of the address.
    val optionalLine: String = "",
    // the sender's postcode
    val postcode: String = "",
    // the sender's city
    val city: String = ""
)
