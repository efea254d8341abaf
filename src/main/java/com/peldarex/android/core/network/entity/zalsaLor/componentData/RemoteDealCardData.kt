/*
 * Pairs a card type string with a RemoteDealCard, and both default to null when absent.
 */
package com.peldarex.android.core.network.entity.zalsaLor.componentData

import com.peldarex.android.core.network.entity.zalsaLor.RemoteDealCard

data class RemoteDealCardData(
        val cardType: String? = null,
        val card: RemoteDealCard? = null
)
