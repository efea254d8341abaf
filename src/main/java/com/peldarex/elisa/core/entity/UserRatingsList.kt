/*
 * Carries a set of user ratings with a total and a count, parcelled as those two ints, then the
 * list size, then each rating's fields in list order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.UserRatings
import parcel.ParcelCreatorFactory

data class UserRatingsList(
        val total: Int,
        val count: Int,
        val ratings: List<UserRatings>
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(total)
    out.writeInt(count)
    // The list size is written separately from count, so the two may differ; a reader needs this
    // value to know how many ratings follow.
    out.writeInt(ratings.size)
    for (rating in ratings) {
      rating.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserRatingsList> = ParcelCreatorFactory(3)
  }
}
