/*
 * Carousel header, call to action, style and list of action cards; every field defaults to null.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteCarouselData(
    val title: String? = null,
    val subtitle: String? = null,
    val titleBadges: Map<String, Boolean>? = null,
    val cta: RemoteComponentCta? = null,
    val list: List<RemoteActionCard>? = null,
    val style: RemoteStyle? = null,
    val listElementType: String? = null,
)
