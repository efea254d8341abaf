/*
 * Holds one opening and one closing hour as strings, stored unparsed, and parcels them in that
 * order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ShopTimeInterval(
    val openingHour: String = "",
    val closingHour: String = "") :
    Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Must stay in the same order as the reads in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(openingHour)
    dest.writeString(closingHour)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShopTimeInterval> = object : Parcelable.Creator<ShopTimeInterval> {
      override fun createFromParcel(source: Parcel): ShopTimeInterval {
        // The !! throws if either hour was written as null.
        val openingHour = source.readString()!!
        val closingHour = source.readString()!!
        return ShopTimeInterval(openingHour, closingHour)
      }

      override fun newArray(size: Int): Array<ShopTimeInterval?> {
        return arrayOfNulls(size)
      }
    }
  }
}
