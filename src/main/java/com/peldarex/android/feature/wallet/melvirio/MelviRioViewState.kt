package com.peldarex.android.feature.wallet.melvirio

import app.livedata.events.StatusResult
import com.peldarex.android.core.common.deal.TimelineType
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FBSButtonType
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.common.entity.wallet.TimelineEntry

/*
 * What the deal summary reads from its state, a StatusResult of the loaded MelviRio: the bottom
 * buttons and the input bar follow the timeline entry the deal stands at, and the item actions bar
 * shows the deal's item. All are null until a summary has loaded.
 */

/** The first present timeline entry (default, problem or review). */
val StatusResult<MelviRio>.presentEntry: TimelineEntry?
  get() = data?.timeline?.firstOrNull {
    it.type == TimelineType.PRESENT_DEFAULT || it.type == TimelineType.PRESENT_PROBLEM ||
        it.type == TimelineType.PRESENT_REVIEW
  }

/** The present entry's first button of the given type. */
fun StatusResult<MelviRio>.presentButton(type: FBSButtonType): FBSButton? =
  presentEntry?.buttons?.firstOrNull { it.type == type }

val StatusResult<MelviRio>.primaryButtonText: String?
  get() = presentButton(FBSButtonType.PRIMARY)?.text

val StatusResult<MelviRio>.secondaryButtonText: String?
  get() = presentButton(FBSButtonType.SECONDARY)?.text

val StatusResult<MelviRio>.inputText: String?
  get() = presentEntry?.title

val StatusResult<MelviRio>.itemDetailsOverlay: ItemDetailsOverlay?
  get() = data?.let { ItemDetailsOverlay(it) }
