/*
 * Holds one slide item's fields; each is nullable and defaults to null, so an instance can be
 * built from any subset of them.
 */
package com.peldarex.android.core.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteItemSlideData(

        val id: String? = null,
        val title: String? = null,
        val description: String? = null,
        val mediaArray: List<RemoteMediaItem>? = null,
        val locality: String? = null,
        val price: RemoteComponentPrice? = null,
        val previousPrice: RemoteComponentPrice? = null,
        val url: String? = null,
        val avatar: RemoteComponentAvatar? = null,
        val watchlistToggle: Boolean? = null,
        val sellerName: String? = null,
        var shubi: RemoteTrackingData? = null
)
