/*
 * Holds a nullable title, description and two call-to-action labels for consent management.
 */
package com.peldarex.elisa.network.entity

data class RemoteAdConsentManagementContent (
        val title: String?,
        val description: String?,
        val primaryCta: String?,
        val secondaryCta: String?
)
