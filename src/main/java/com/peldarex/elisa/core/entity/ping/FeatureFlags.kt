/*
 * Carries a single feature switch as a Parcelable, written as one int of 1 or 0. Creator rebuilds
 * it by treating any nonzero int as true, so an unexpected value such as 2 still reads as enabled.
 */
package com.peldarex.elisa.core.entity.ping

import android.os.Parcel
import android.os.Parcelable

data class FeatureFlags(
  val enableCategorySearchSuggestions: Boolean = false
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (this.enableCategorySearchSuggestions) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<FeatureFlags> {
    override fun createFromParcel(parcel: Parcel) = FeatureFlags(
      parcel.readInt() != 0)

    override fun newArray(size: Int) = arrayOfNulls<FeatureFlags>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FeatureFlags> = Creator()
  }
}
