/*
 * Holds an item's title, image media URL and price text as strings, and parcels them as three
 * strings in that order. It also takes on the SeenState and UserActivity types without adding any
 * members for them here.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SummaryInfo(val itemTitle: String = "",
                       val itemImageMediaUrl: String = "",
                       val formattedPrice: String = "") : Parcelable, SeenState, UserActivity {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(itemTitle)
    dest.writeString(itemImageMediaUrl)
    dest.writeString(formattedPrice)
  }

  class Creator : Parcelable.Creator<SummaryInfo> {
    /**
     * The arguments are read by position, matching the write order.
     */
    override fun createFromParcel(parcel: Parcel) =
        SummaryInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<SummaryInfo?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<SummaryInfo> = Creator()
  }
}
