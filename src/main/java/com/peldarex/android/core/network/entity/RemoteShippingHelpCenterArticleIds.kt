/*
 * Holds two optional help article ids, and both default to null when omitted.
 */
package com.peldarex.android.core.network.entity

data class RemoteShippingHelpCenterArticleIds(
    val prohibitedItems: String? = null,
    val sizeRestrictions: String? = null
)
