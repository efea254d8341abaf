/*
 * Bundles a review label with a list of reviews for Parcel transport. The label's fields are
 * written first, then a review count, then each review in order. createFromParcel reads in the
 * same order, and the count tells it how many Review records to consume.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class RecentReviews(
    val label: ReviewLabel,
    val reviews: List<Review>,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecentReviews> {
        override fun createFromParcel(parcel: Parcel): RecentReviews {
            return RecentReviews(
                label = ReviewLabel.CREATOR.createFromParcel(parcel),
                reviews = run {
                    // The count written by writeToParcel fixes the loop length. A zero count
                    // yields an empty list, and a negative one makes the ArrayList constructor
                    // throw.
                    val readInt: Int = parcel.readInt()
                    val list = ArrayList<Review>(readInt)
                    var i = 0
                    // Each pass reads one full Review, including its nested User, so records must
                    // be packed back to back with nothing between them.
                    while (i != readInt) {
                        list.add(Review.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RecentReviews?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        label.writeToParcel(parcel, flags)
        parcel.run {
            val list: List<Review> = reviews
            // Size first, then each review
            writeInt(list.size)
            for (review in list) {
                review.writeToParcel(this, flags)
            }
        }
    }
}
