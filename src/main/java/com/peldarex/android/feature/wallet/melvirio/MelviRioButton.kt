package com.peldarex.android.feature.wallet.melvirio

import com.peldarex.android.core.common.entity.item.FBSButton

/**
 * A button tapped on the deal summary: an option, a timeline entry's button, or an action of the
 * item's action grid with its icon type.
 */
sealed class MelviRioButton {
  data class OptionButtonClicked(val button: FBSButton) : MelviRioButton()

  data class TimelineButtonClicked(val button: FBSButton) : MelviRioButton()

  data class ItemActionGridButtonClicked(val button: FBSButton, val iconType: Int) : MelviRioButton()
}
