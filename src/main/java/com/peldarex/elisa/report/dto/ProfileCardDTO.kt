/*
 * Parcelable summary of a user's profile for the report screen: name, avatar URL, rating and
 * rating count. Fields are written in declaration order and read back by ParcelableCreator(5), and
 * EMPTY is a blank placeholder value.
 */
package com.peldarex.elisa.report.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import parcelables.ParcelableCreator

@StabilityInferred(parameters = 1)
data class ProfileCardDTO(
    val userName: String,
    val avatarUrl: String,
    val rating: Double,
    val ratingCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the order the creator reads back.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(userName)
        out.writeString(avatarUrl)
        out.writeDouble(rating)
        out.writeInt(ratingCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCardDTO> = ParcelableCreator(5)
        /**
         * Empty name and avatar URL with a zero rating and zero count.
         */
        val EMPTY = ProfileCardDTO("", "", 0.0, 0)
    }
}
