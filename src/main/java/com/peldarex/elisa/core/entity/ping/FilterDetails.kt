/*
 * Wraps optional PriceLimits and parcels them behind an int marker, where 0 means null and 1 means
 * the PriceLimits data follows. Creator reads the marker before deciding whether to call
 * PriceLimits.CREATOR, so both sides must keep this order.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

data class FilterDetails(
  val price: PriceLimits? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (this.price == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      this.price.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<FilterDetails> {
    override fun createFromParcel(parcel: Parcel) = FilterDetails(
      if (parcel.readInt() == 0) {
        null
      } else {
        PriceLimits.CREATOR.createFromParcel(parcel)
      }
    )

    override fun newArray(size: Int) = arrayOfNulls<FilterDetails>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FilterDetails> = Creator()
  }
}
