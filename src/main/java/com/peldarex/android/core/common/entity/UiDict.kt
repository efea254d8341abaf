/*
 * Wraps a string-to-string map with get, fallback get and put. It is parcelled as an entry count
 * followed by alternating key and value strings.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class UiDict(
  private var map: MutableMap<String, String> = HashMap()
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UiDict> {
      override fun createFromParcel(parcel: Parcel): UiDict {
        val size = parcel.readInt()
        // A LinkedHashMap presized to the count keeps the entries in the order they were written.
        val map = LinkedHashMap<String?, String?>(size)
        for (i in 0 until size) {
          // The key is read before the value, mirroring the write loop; with size 2 this reads
          // key, value, key, value.
          map[parcel.readString()] = parcel.readString()
        }
        @Suppress("UNCHECKED_CAST")
        return UiDict(map as MutableMap<String, String>)
      }

      override fun newArray(size: Int) = arrayOfNulls<UiDict>(size)
    }
  }

  operator fun get(key: String): String? {
    return map[key]
  }

  /**
   * Returns fallback when the key is absent or maps to null, so get("a", "x") on an empty dict
   * gives "x".
   */
  operator fun get(key: String, fallback: String) = get(key) ?: fallback

  override fun describeContents() = 0

  fun put(key: String, value: String) {
      map[key] = value
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Entry count first, as read back by CREATOR
    dest.writeInt(map.size)
    for ((key, value) in map) {
      dest.writeString(key)
      dest.writeString(value)
    }
  }
}
