/*
 * Holds a card component's text, type, style and media, each nullable and reassignable after
 * construction.
 */
package com.peldarex.elisa.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem

data class RemoteCardComponentStructure(
    var text: String?,
    var type: String?,
    var style: RemoteStyleStructure?,
    var media: RemoteMediaItem?
)
