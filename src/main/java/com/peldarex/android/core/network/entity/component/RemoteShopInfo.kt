/*
 * Holds a nullable media item, title and subtitle; only media can be reassigned after
 * construction.
 */
package com.peldarex.android.core.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteShopInfo(
    var media: RemoteMediaItem?,
    val title: String?,
    val subtitle: String?
)
