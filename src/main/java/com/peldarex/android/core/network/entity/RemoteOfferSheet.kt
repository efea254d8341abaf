/*
 * Holds a component type string and a list of item CTAs, both defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteOfferSheet(
    val componentType: String? = null,
    val ctas: List<RemoteItemCta>? = null
)
