/*
 * Identifies one ad consent company by a nullable id, name and url.
 */
package com.peldarex.elisa.network.entity

data class RemoteAdConsentCompany(
        val id: String?,
        val name: String?,
        val url: String?
)
