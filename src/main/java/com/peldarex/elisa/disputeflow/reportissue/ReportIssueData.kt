/*
 * Carries an item's dispute details between screens as a Parcelable with hand-written parcel code.
 * writeToParcel writes the nine fields in a fixed order, and CREATOR reads them back in the same
 * order. Any field that is added or reordered must change both sides in step. The dispute reason
 * travels as its enum name and the flag as an int.
 */
package com.peldarex.elisa.disputeflow.reportissue

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.DisputeReason

/**
 * disputeReason is the only var, so it can change after construction; as a primary-constructor
 * property it also takes part in equals and hashCode.
 */
data class ReportIssueData(val itemId: String,
                           val activityGroupId: String,
                           val otherUserId: String,
                           var disputeReason: DisputeReason,
                           val title: String,
                           val price: String,
                           val userName: String,
                           val imageUrl: String,
                           val reportToSeller: Boolean,
) : Parcelable
{

    // Builds the data before a reason is chosen, with disputeReason starting at NONE.
    constructor(itemId: String,
                activityGroupId: String,
                otherUserId: String,
                title: String,
                price: String,
                userName: String,
                imageUrl: String,
                reportToSeller: Boolean) :
            this(
                    itemId = itemId,
                    activityGroupId = activityGroupId,
                    otherUserId = otherUserId,
                    disputeReason = DisputeReason.NONE,
                    title = title,
                    price = price,
                    userName = userName,
                    imageUrl = imageUrl,
                    reportToSeller = reportToSeller
                )


    // No file descriptors are written, so the content flags are 0.
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(itemId)
        out.writeString(activityGroupId)
        out.writeString(otherUserId)
        // Written by name and restored with valueOf, so a renamed constant makes reading a parcel
        // that holds the old name throw.
        out.writeString(disputeReason.name)
        out.writeString(title)
        out.writeString(price)
        out.writeString(userName)
        out.writeString(imageUrl)
        // Parcel has no boolean writer here, so true becomes 1 and false 0; reading treats any
        // non-zero value as true.
        out.writeInt(if (reportToSeller) 1 else 0)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportIssueData> = object : Parcelable.Creator<ReportIssueData>
        {
            // Reads follow the write order exactly. The fields are non-null, so writeToParcel
            // never writes null strings, and the !! checks only fail on a parcel not written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): ReportIssueData =
                ReportIssueData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    DisputeReason.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            // Filled by the framework, so the array starts with all slots null.
            override fun newArray(size: Int): Array<ReportIssueData?> = arrayOfNulls(size)
        }
    }
}
