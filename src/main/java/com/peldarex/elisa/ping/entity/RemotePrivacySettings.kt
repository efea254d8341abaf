/*
 * Holds privacy and consent values as nullable fields that default to null, so any subset may be
 * absent.
 */
package com.peldarex.elisa.ping.entity

data class RemotePrivacySettings(
    val needsConsent: Boolean? = null,
    val personalisedAds: String? = null,
    val marketingConsent: Boolean? = null,
    val consentVersion: String? = null,
    val tcfv2Vendors: Map<String, String>? = null,
    val corePurposes: List<String>? = null
)
