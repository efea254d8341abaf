/*
 * Pairs two banners under one content id, with a mutable first flag that defaults to true.
 */
package com.peldarex.android.core.common.entity.component

data class HardcodedBannerComponent(
    val contentId: String,
    val banner1: BannerComponent,
    val banner2: BannerComponent,
    var first: Boolean = true
) : Component()
