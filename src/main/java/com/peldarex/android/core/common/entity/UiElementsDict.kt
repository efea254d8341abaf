/*
 * Maps string keys to UiElementProperties through get and set operators. The map is parcelled as a
 * count followed by each key and its properties, and CREATOR reads it back into an
 * insertion-ordered map.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class UiElementsDict(
  private var map: MutableMap<String, UiElementProperties> = HashMap()
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UiElementsDict> {
      override fun createFromParcel(parcel: Parcel): UiElementsDict {
        val size = parcel.readInt()
        val map = LinkedHashMap<String?, UiElementProperties>(size)
        for (i in 0 until size) {
          // The key is read before its properties, mirroring writeToParcel. Each nested
          // UiElementProperties reads exactly its own fields, so the next key starts where it
          // stops.
          map[parcel.readString()] = UiElementProperties.CREATOR.createFromParcel(parcel)
        }
        @Suppress("UNCHECKED_CAST")
        return UiElementsDict(map as MutableMap<String, UiElementProperties>)
      }

      override fun newArray(size: Int) = arrayOfNulls<UiElementsDict>(size)
    }
  }

  operator fun get(key: String): UiElementProperties? {
    return map[key]
  }

  operator fun set(key: String, value: UiElementProperties) {
    map[key] = value
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Entry count first, as read back by CREATOR
    dest.writeInt(map.size)
    for ((key, value) in map) {
      dest.writeString(key)
      // No null flag is written here because map values are non-null, and CREATOR reads the
      // properties directly after each key.
      value.writeToParcel(dest, flags)
    }
  }
}
