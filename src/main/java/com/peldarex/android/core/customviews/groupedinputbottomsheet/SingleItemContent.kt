/*
 * Holds one selectable item's label, value and display extras. Parcelable, so lists of it fit in
 * fragment argument bundles.
 */
package com.peldarex.android.core.customviews.groupedinputbottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleItemContent(
  val label: String,
  val value: String,
  val subLabel: String = "",
  val badgeCount: String = "",
  val isCapped: Boolean = false,
  val defaultIconId: String = "",
  val selectedIconId: String = "",
) : Parcelable {
  companion object {
    /**
     * An item whose label and value are both blank.
     */
    val EMPTY = SingleItemContent("", "")
  }
}
