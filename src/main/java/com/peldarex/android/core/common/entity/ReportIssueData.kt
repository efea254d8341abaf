/*
 * Carries the details of an issue report about an item and another user through a Parcel. Eight
 * strings are written, then the report flag as an int, in a fixed order that createFromParcel
 * reads back.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * disputeReason is the only var, so it can change after construction, and it defaults to NONE.
 */
data class ReportIssueData(val itemId: String,
                           val activityGroupId: String,
                           val otherUserId: String,
                           var disputeReason: DisputeReason = DisputeReason.NONE,
                           val title: String,
                           val price: String,
                           val userName: String,
                           val imageUrl: String,
                           val reportToSeller: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(activityGroupId)
        parcel.writeString(otherUserId)
        // Written by name and restored with valueOf, so a name with no matching constant makes
        // reading throw.
        parcel.writeString(disputeReason.name)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(userName)
        parcel.writeString(imageUrl)
        // Encoded as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (reportToSeller) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReportIssueData> = object : Parcelable.Creator<ReportIssueData> {
            override fun createFromParcel(`in`: Parcel): ReportIssueData {
                // Arguments follow the write order exactly, and any null string read here throws
                // at the !!.
                return ReportIssueData(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        DisputeReason.valueOf(`in`.readString()!!),
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ReportIssueData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
