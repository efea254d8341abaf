/*
 * Holds the nullable texts for an ad consent prompt, two call-to-action labels, group names and an
 * image flag.
 */
package com.peldarex.elisa.network.entity

data class RemoteAdConsent(
        val title: String?,
        val description: String?,
        val primaryCta: String?,
        val secondaryCta: String?,
        val availableGroups: List<String>?,
        val showImage: Boolean?
)
