/*
 * Gathers products under one group id with optional display text. Products default to an empty
 * list and every other field to null.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteProductGroup(
    val id: String? = null,
    val iconId: String? = null,
    val assetId: String? = null,
    val type: String? = null,
    val products: List<RemoteProduct> = emptyList(),
    val visible: Boolean? = null,
    val dict: Dict? = null
) {
    /**
     * Optional text for the group, each field nullable.
     */
    data class Dict(
        val title: String? = null,
        val description: String? = null,
        val headline: String? = null,
        val body: String? = null,
        val footer: String? = null
    )
}
