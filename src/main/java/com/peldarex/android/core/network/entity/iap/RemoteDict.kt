/*
 * Holds optional text strings plus a string-to-string replacements map. Every field defaults to
 * null, so a payload may carry any subset of these keys.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteDict(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val trialDuration: String? = null,
    val headline: String? = null,
    val body: String? = null,
    val footer: String? = null,
    val trialTitle: String? = null,
    val trialDescription: String? = null,
    val featureLabel: String? = null,
    val replacements: Map<String, String>? = null
)
