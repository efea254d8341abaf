/*
 * Maps element keys to their UiElementProperties and parcels them as a count, then each key
 * followed by that properties object's own fields.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

data class UiElementsDict(
    val map: MutableMap<String, UiElementProperties> = HashMap()
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(map.size)
    for ((key, value) in map) {
      out.writeString(key)
      // Values are written inline without a presence flag, as the map's value type is non-null.
      value.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UiElementsDict> = ParcelCreatorFactory(1)
  }
}
