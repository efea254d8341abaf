/*
 * Parcels an optional list of Stat values by hand, keeping a null list distinct from an empty one.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class Ui(
    val stats: List<Stat>? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    // The leading flag is what tells null from empty: null writes 0, while an empty list writes 1
    // and then a size of 0.
    if (stats == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(stats.size)
      for (stat in stats) {
        stat.writeToParcel(dest, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<Ui> {
    override fun createFromParcel(parcel: Parcel): Ui {
      var stats: ArrayList<Stat>? = null
      if (parcel.readInt() != 0) {
        // This size sets how many Stat records follow; a list of 3 is read as 1, then 3, then
        // three Stats.
        val n = parcel.readInt()
        stats = ArrayList(n)
        for (i in 0 until n) {
          stats.add(Stat.CREATOR.createFromParcel(parcel))
        }
      }
      return Ui(stats)
    }

    override fun newArray(size: Int): Array<Ui?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Ui> = Creator()
  }
}
