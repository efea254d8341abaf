/*
 * Carries cancellation details for an item and flattens them into an Android Parcel. writeToParcel
 * emits all seven properties as strings in constructor order, and Creator rebuilds the object by
 * reading them back in that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CancellationItem(
  override var id: String = "",
  override var mediaUrl: String = "",
  var itemId: String? = null,
  var itemReason: String? = null,
  var itemReasonMsg: String? = null,
  var activityGroupId: String? = null,
  var itemInvocationType: String? = null
) : BasicEntity(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must match the read order in Creator.createFromParcel, because reordering or
   * adding a field on one side alone shifts every later value.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    dest.writeString(this.mediaUrl)
    dest.writeString(this.itemId)
    dest.writeString(this.itemReason)
    dest.writeString(this.itemReasonMsg)
    dest.writeString(this.activityGroupId)
    dest.writeString(this.itemInvocationType)
  }
  
  class Creator : Parcelable.Creator<CancellationItem> {
    override fun createFromParcel(source: Parcel): CancellationItem {
      // The first two reads fill the non-null id and mediaUrl, so !! throws if the parcel holds
      // null there, while the other five stay nullable.
      return CancellationItem(
          source.readString()!!,
          source.readString()!!,
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString()
      )
    }

    override fun newArray(size: Int): Array<CancellationItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CancellationItem> = Creator()
  }
}
