/*
 * Holds privacy and consent settings; every field is nullable and defaults to null, so any may be
 * missing.
 */
package com.peldarex.elisa.network.entity

data class RemotePrivacySettings(
    val needsConsent: Boolean? = null,
    val marketingConsent: Boolean? = null,
    val consentVersion: String? = null,
    val tcfv2Vendors: Map<String, String>? = null,
    val corePurposes: List<String>? = null
)
