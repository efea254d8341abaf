/*
 * Wraps an optional CustomFilter and parcels it behind a leading int marker, where 0 means null
 * and 1 means the CustomFilter's own data follows. Creator reads that marker before deciding
 * whether to call CustomFilter.CREATOR, so writer and reader must keep the same layout.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.filter.CustomFilter

data class DefaultFilters(
  val browsingMode: CustomFilter? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (this.browsingMode == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The CustomFilter writes its own fields into the same parcel right after the marker.
      this.browsingMode.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DefaultFilters> {
    override fun createFromParcel(parcel: Parcel) = DefaultFilters(
      if (parcel.readInt() == 0) {
        null
      } else {
        CustomFilter.CREATOR.createFromParcel(parcel)
      }
    )

    override fun newArray(size: Int) = arrayOfNulls<DefaultFilters>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DefaultFilters> = Creator()
  }
}
