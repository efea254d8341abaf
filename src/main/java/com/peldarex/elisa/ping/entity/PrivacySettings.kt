/*
 * Holds consent and advertising privacy flags; by default no consent is needed and the vendor and
 * purpose collections are empty.
 */
package com.peldarex.elisa.ping.entity

data class PrivacySettings(
  val needsConsent: Boolean = false,
  val personalisedAds: String? = null,
  val marketingConsent: Boolean = false,
  val consentVersion: String = "peldarex",
  val tcfv2Vendors: Map<String, String> = emptyMap(),
  val corePurposes: List<String> = emptyList()
)
