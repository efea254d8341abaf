/*
 * Holds one address search suggestion with an id, type, display text, description and address
 * count, each defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteAddressSuggestion(
    val id: String? = null,
    val type: String? = null,
    val text: String? = null,
    val description: String? = null,
    val addressCount: Int? = null
)
