/*
 * Describes one ad consent group, with active and required flags and its companies; every field is
 * nullable.
 */
package com.peldarex.elisa.network.entity

data class RemoteAdConsentGroup(
        val id: String?,
        val title: String?,
        val description: String?,
        val active: Boolean?,
        val required: Boolean?,
        val companies: List<RemoteAdConsentCompany>?
)
