/*
 * Carries a deal card's title, surtitle, media, price and shipping, each nullable and null unless
 * supplied.
 */
package com.peldarex.android.core.network.entity.zalsaLor

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteDealCard(
    val title: String? = null,
    val surtitle: String? = null,
    val media: RemoteMediaItem? = null,
    val price: RemoteZalsaLorPrice? = null,
    val shipping: RemoteDealCardShipping? = null
)
