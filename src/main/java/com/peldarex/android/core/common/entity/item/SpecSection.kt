/*
 * Groups SpecItem entries under a title and parcels them as the title, then an item count, then
 * each item in list order. The Creator reads the count first so it knows how many SpecItems to
 * rebuild.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SpecSection(val title: String = "",
                       val items: ArrayList<SpecItem> = ArrayList<SpecItem>()) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeInt(items.size)
    items.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  class Creator : Parcelable.Creator<SpecSection> {
    override fun createFromParcel(parcel: Parcel): SpecSection {
      val title = parcel.readString()!!
      val size = parcel.readInt()
      val list = ArrayList<SpecItem>(size)
      // With size 0 the range 0..-1 is empty, so a section with no items comes back with an empty
      // list.
      for (i in 0..size - 1)
        list.add(SpecItem.CREATOR.createFromParcel(parcel))
      return SpecSection(title, list)
    }

    override fun newArray(size: Int): Array<SpecSection?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<SpecSection> = Creator()
  }
}
