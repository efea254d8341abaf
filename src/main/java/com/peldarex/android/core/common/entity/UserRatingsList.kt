/*
 * Holds a total, a count and a list of UserRatings, with both numbers defaulting to -1 and the
 * list to empty. It parcels them as two ints, then the list size, then each rating.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.UserRatings

data class UserRatingsList(var total: Int = -1,
                           var count: Int = -1,
                           var ratings: List<UserRatings> = emptyList()) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<UserRatingsList> {
      override fun createFromParcel(parcel: Parcel) = UserRatingsList(
          parcel.readInt(),
          parcel.readInt(),
          MutableList(parcel.readInt()) { UserRatings.CREATOR.createFromParcel(parcel) })

      override fun newArray(size: Int) = arrayOfNulls<UserRatingsList>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(total)
    dest.writeInt(count)
    dest.writeInt(ratings.size)
    ratings.forEach {
      it.writeToParcel(dest, flags)
    }
  }
}
