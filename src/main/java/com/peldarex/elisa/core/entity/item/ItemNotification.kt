/*
 * Holds a notification's id, activity id and type as strings and parcels them in declaration
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemNotification(
        val id: String = "",
        val activityId: String = "",
        val type: String = ""
) : Parcelable {
  /**
   * Each !! throws if the parcel holds a null string, and the read order must match writeToParcel
   * or the fields swap.
   */
  constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(activityId)
    parcel.writeString(type)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<ItemNotification> {
    override fun createFromParcel(parcel: Parcel): ItemNotification = ItemNotification(parcel)

    override fun newArray(size: Int): Array<ItemNotification?> = Array(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ItemNotification> = Creator()
  }
}
