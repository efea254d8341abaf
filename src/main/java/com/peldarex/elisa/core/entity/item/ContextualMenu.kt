/*
 * A parcelable list of contextual menu items, with shortcut properties that each pick the first
 * item whose activity matches one action. The shortcuts are computed once, when the object is
 * built from items. In the parcel, the count comes first and then each item in
 * ContextualMenuItem's own format. CREATOR reads the count and then exactly that many items.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ContextualMenu(
  val items: List<ContextualMenuItem>
) : Parcelable {

  /**
   * Each shortcut is null when no item matches, and the first match wins on duplicates. This one
   * matches through CancelType.matches instead of a fixed string.
   */
  val cancelOffer = items.firstOrNull { CancelType.matches(it.activity) }

  val zalreTraError = items.firstOrNull { it.activity == ACTIVITY_CANCEL_DEAL_ERROR }

  val helpCenter = items.firstOrNull { it.activity == ACTIVITY_HELP_CENTER }

  val relistItem = items.firstOrNull { it.activity == ACTIVITY_RELIST_ITEM }

  val blockUser = items.firstOrNull { it.activity == ACTIVITY_BLOCK_USER }

  val reportUser = items.firstOrNull { it.activity == ACTIVITY_REPORT_USER }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Size first, then each item without a null marker
    parcel.writeInt(items.size)
    for (item in items) {
      // Items are written back to back with no separators, so the reader depends on each item's
      // own format.
      item.writeToParcel(parcel, flags)
    }
  }

  companion object {

    private const val ACTIVITY_HELP_CENTER = "open_help_center_category"
    const val ACTIVITY_CANCEL_DEAL_ERROR = "error_dialog"
    private const val ACTIVITY_RELIST_ITEM = "relist_item"
    const val ACTIVITY_BLOCK_USER = "block_user"
    const val ACTIVITY_REPORT_USER = "report_user"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ContextualMenu> {
      override fun createFromParcel(parcel: Parcel): ContextualMenu {
        val itemCount = parcel.readInt()
        val list = ArrayList<ContextualMenuItem>(itemCount)
        var index = 0
        // The loop runs itemCount times, so a count of 0 gives an empty list.
        while (index != itemCount) {
          list.add(ContextualMenuItem.CREATOR.createFromParcel(parcel))
          index++
        }
        return ContextualMenu(
          items = list
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<ContextualMenu?>(size)
    }
  }
}
