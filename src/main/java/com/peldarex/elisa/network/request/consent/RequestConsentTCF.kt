/*
 * Pairs a tcfv2 string with its list of purpose entries; both are required.
 */
package com.peldarex.elisa.network.request.consent

data class RequestConsentTCF(
    val tcfv2String: String,
    val tcfv2Purposes: List<RequestPurposeTCF>
)
