/*
 * Pairs non-null management content with a nullable list of consent groups.
 */
package com.peldarex.elisa.network.entity

data class RemoteAdConsentManagement(
        val content: RemoteAdConsentManagementContent,
        val groups: List<RemoteAdConsentGroup>?
)
