/*
 * Ad slot settings from the network, including targeting keywords, content URLs and an action-card
 * fallback; every field is nullable.
 */
package com.peldarex.android.core.network.entity.component

import com.peldarex.android.core.common.entity.component.Style

data class RemoteAdData(
    val adType: String?,
    val adSizesPreset: String?,
    val adUnit: String?,
    val keywords: List<String>?,
    val contentUrls: List<String>?,
    val pos: Int?,
    val style: Style?,
    val fallback: RemoteActionCardComponent?
)
