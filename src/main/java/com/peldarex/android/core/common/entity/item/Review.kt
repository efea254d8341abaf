/*
 * Holds a numeric value, a User, review text and a rating string, and writes them to a Parcel so a
 * Review can pass between Android components; the creator reads the fields back in the same order
 * writeToParcel writes them.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.User

data class Review(val value: Int, val user: User, val review: String, var rating: String = "") : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {

            override fun createFromParcel(parcel: Parcel): Review {
                return Review(
                        value = parcel.readInt(),
                        user = User.CREATOR.createFromParcel(parcel),
                        review = parcel.readString()!!,
                        rating = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        user.writeToParcel(dest, flags)
        dest.writeString(review)
        dest.writeString(rating)
    }
}
