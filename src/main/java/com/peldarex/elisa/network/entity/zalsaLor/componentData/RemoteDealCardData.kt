/*
 * Pairs an optional card type string with an optional deal card.
 */
package com.peldarex.elisa.network.entity.zalsaLor.componentData

import com.peldarex.android.core.network.entity.zalsaLor.RemoteDealCard

data class RemoteDealCardData(
    val cardType: String? = null,
    val card: RemoteDealCard? = null
)
