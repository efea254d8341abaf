/*
 * Request address data; each field defaults to an empty string.
 */
package com.peldarex.elisa.network.request.zalsaLor

data class RemoteZalsaLorAddress(
    val value: String = "",
    val optionalLine: String = "",
    val postcode: String = "",
    val city: String = "",
)
