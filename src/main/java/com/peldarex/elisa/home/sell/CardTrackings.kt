package com.peldarex.elisa.home.sell

import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.TrackingData

/** Banners carry no tracking data, so their clicks are not tracked. */
internal val BannerComponent.tracking: CardTracking
    get() = CardTracking(false, null)

internal val ActionCard.tracking: CardTracking
    get() = trackingData.toCardTracking()

internal val ComponentCta.tracking: CardTracking
    get() = trackingData.toCardTracking()

// A copy, so that an event that adds its own properties leaves the card's data as it is.
private fun TrackingData.toCardTracking() = CardTracking(shouldTrack, HashMap<String, Any>(properties))
