/*
 * Holds one component's payload as nullable fields: text lines, media, pill, body and footer card
 * structures, ad settings, keyword and URL lists, and style.
 */
package com.peldarex.elisa.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem
import com.peldarex.android.core.network.entity.RemotePill

/**
 * All fields can be reassigned except adSizesPreset.
 */
data class RemoteComponentData(
    var title: String?,
    var subtitle: String?,
    var surtitle: String?,
    var media: RemoteMediaItem?,
    var pill: RemotePill?,
    var content: List<RemoteCardComponentStructure>?,
    var footerContent: List<RemoteCardComponentStructure>?,
    var adType: String?,
    val adSizesPreset: String?,
    var adUnit: String?,
    var keywords: List<String>?,
    var contentUrls: List<String>?,
    var style: RemoteStyleStructure?,
)
