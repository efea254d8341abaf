/*
 * Holds four strings and writes them to a Parcel by hand as four consecutive strings, which
 * Creator reads back by position.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class PremiumCTA(
    val trial: String = "",
    val cancel: String = "",
    val subscribe: String = "",
    val switch: String = ""
) : Parcelable {
  override fun describeContents() = 0

  /**
   * Position is the only thing that identifies each string, so swapping two writes would silently
   * swap values such as trial and cancel on the reading side.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(trial)
    dest.writeString(cancel)
    dest.writeString(subscribe)
    dest.writeString(switch)
  }

  class Creator : Parcelable.Creator<PremiumCTA> {
    override fun createFromParcel(parcel: Parcel): PremiumCTA =
      PremiumCTA(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
      )

    override fun newArray(size: Int): Array<PremiumCTA?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PremiumCTA> = Creator()
  }
}
