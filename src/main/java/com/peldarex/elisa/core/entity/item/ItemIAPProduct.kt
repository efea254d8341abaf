/*
 * Pairs a product name with a duration and parcels them as a string followed by a long, which the
 * Parcel constructor reads back in that order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemIAPProduct(
        val name: String,
        val duration: Long
) : Parcelable {
  /**
   * The name is read with !!, so a null string in the parcel throws.
   */
  constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readLong()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeLong(duration)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ItemIAPProduct> {
    override fun createFromParcel(parcel: Parcel): ItemIAPProduct {
      return ItemIAPProduct(parcel)
    }

    override fun newArray(size: Int): Array<ItemIAPProduct?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ItemIAPProduct> = Creator()
  }
}
