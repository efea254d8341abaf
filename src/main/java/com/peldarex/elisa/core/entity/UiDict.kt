/*
 * Wraps a mutable string-to-string map with lookup helpers and parcels it as an entry count
 * followed by each key and value in the map's iteration order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelCreator

data class UiDict(val map: MutableMap<String, String> = HashMap()) : Parcelable {

  operator fun get(key: String): String? = map[key]

  /**
   * Returns default only when the key has no entry; stored values are non-null, so a present key
   * always wins.
   */
  fun getOrDefault(key: String, default: String?): String? {
    return get(key) ?: default
  }

  fun put(key: String, value: String) {
    map.put(key, value)
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(map.size)
    for ((key, value) in map) {
      out.writeString(key)
      out.writeString(value)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UiDict> = IndexedParcelCreator(29)
  }
}
