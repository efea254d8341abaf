/*
 * Media asset with an optional type and alignment; every field is nullable.
 */
package com.peldarex.android.core.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteAsset(
    val type: String?,
    val media: RemoteMediaItem?,
    val alignment: String?,
)
