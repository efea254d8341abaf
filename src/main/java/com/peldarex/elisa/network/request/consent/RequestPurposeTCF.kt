/*
 * Holds one purpose id and its value, both as non-null strings.
 */
package com.peldarex.elisa.network.request.consent

data class RequestPurposeTCF(
    val purposeId: String,
    val value: String
)
