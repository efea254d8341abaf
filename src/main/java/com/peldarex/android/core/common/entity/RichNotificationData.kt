/*
 * Carries a notification title and message and writes both strings to a Parcel. CREATOR reads them
 * back by position, title first and then message, so the order in writeToParcel and
 * createFromParcel must match.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class RichNotificationData(
        val title: String = "",
        val message: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RichNotificationData> = object : Parcelable.Creator<RichNotificationData> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // The !! calls throw if either string was written as null.
                RichNotificationData(
                        readString()!!,
                        readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RichNotificationData>(size)
        }
    }
}
