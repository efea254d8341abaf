/*
 * Holds one review (an int value, its author, the text and a rating string) and parcels them in
 * that order, with the User written inline by its own writer. The rating is var, so it can change
 * after construction.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.User

data class Review(
    val value: Int,
    val user: User,
    val review: String,
    var rating: String = "",
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Review> {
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        user.writeToParcel(parcel, flags)
        parcel.writeString(review)
        parcel.writeString(rating)
    }
}
