/*
 * Wraps an optional shipping price and parcels it as a presence flag plus a double, so a null
 * price survives the round trip.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemParcel(
        val shippingPrice: Double? = 0.0
) : Parcelable {
  /**
   * A flag of 0 gives null without reading further, and any other flag reads the double, so a 1
   * followed by 4.5 gives 4.5.
   */
  constructor(parcel: Parcel) : this(
          parcel.readInt().let { nullCheck -> if (nullCheck == 0) null else parcel.readDouble() }
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading 0 marks a missing price, 1 a price that follows
    if (shippingPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(shippingPrice)
    }
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<ItemParcel> {
    override fun createFromParcel(parcel: Parcel): ItemParcel = ItemParcel(parcel)

    override fun newArray(size: Int): Array<ItemParcel?> = Array(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ItemParcel> = Creator()
  }
}
