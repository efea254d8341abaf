/*
 * Holds one spec entry of four strings (id, key, value and type) and parcels them in constructor
 * order, which the Creator reads back by position.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SpecItem(val id: String = "",
                    val key: String = "",
                    val value: String = "",
                    val type: String = "") : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * This order must match the positional constructor call in Creator.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(key)
    dest.writeString(value)
    dest.writeString(type)
  }

  class Creator : Parcelable.Creator<SpecItem> {
    override fun createFromParcel(parcel: Parcel) =
        SpecItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun newArray(size: Int): Array<SpecItem?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SpecItem> = Creator()
  }
}
