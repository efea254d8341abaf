/*
 * Holds the name, avatar URL, rating and rating count shown for a reported profile. It writes and
 * reads them through a Parcel in the same order: two strings, a double, an int.
 */
package com.peldarex.android.report.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Profile card shown in the reporting flow.
 */
data class ProfileCardDTO(
    val userName: String,
    val avatarUrl: String,
    val rating: Double,
    val ratingCount: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(userName)
        dest.writeString(avatarUrl)
        dest.writeDouble(rating)
        dest.writeInt(ratingCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCardDTO> = object : Parcelable.Creator<ProfileCardDTO> {
            // The !! reads hold because writeToParcel always writes a non-null userName and
            // avatarUrl.
            override fun createFromParcel(parcel: Parcel): ProfileCardDTO = ProfileCardDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ProfileCardDTO?> = arrayOfNulls(size)
        }

        /**
         * A blank card with empty strings, rating 0.0 and count 0.
         */
        val EMPTY = ProfileCardDTO("", "", 0.0, 0)
    }
}
