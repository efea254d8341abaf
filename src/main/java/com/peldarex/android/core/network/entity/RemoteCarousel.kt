/*
 * A RemoteDiscoverItemComponent with style, type, label, items and CTA, each a var defaulting to
 * null.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.component.RemoteComponentCta

data class RemoteCarousel(
    var style: String? = null,
    var carouselType: String? = null,
    var label: String? = null,
    var list: List<RemoteItem>? = null,
    var cta: RemoteComponentCta? = null
) : RemoteDiscoverItemComponent()
