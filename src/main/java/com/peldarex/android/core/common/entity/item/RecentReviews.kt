/*
 * RecentReviews pairs a ReviewLabel with a list of Review objects and parcels them as the label,
 * then a count, then each review in turn.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class RecentReviews(
    val label: ReviewLabel,
    val reviews: List<Review>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        label.writeToParcel(dest, flags)
        // The count prefix tells createFromParcel how many reviews to read; an empty list writes 0
        // and reads back none.
        writeInt(reviews.size)
        reviews.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<RecentReviews> {
        override fun createFromParcel(source: Parcel): RecentReviews {
            val label = ReviewLabel.CREATOR.createFromParcel(source)
            val size = source.readInt()
            // Capacity is set from the count so the list need not grow while it fills.
            val list = ArrayList<Review>(size)
            repeat(size) { list.add(Review.CREATOR.createFromParcel(source)) }
            return RecentReviews(label, list)
        }

        override fun newArray(size: Int): Array<RecentReviews?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentReviews> = Creator()
    }
}
