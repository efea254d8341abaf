/*
 * Holds a billboard id and a countdown end time, and parcels them as a string followed by the
 * serialized date.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * The default end time is one day before construction, so a default status has a countdown that
 * has already ended.
 */
data class ReferralStatus(val billboardId: String = "", val countdownEnds: DateTime = DateTime.now().minusDays(1)) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ReferralStatus { billboardId=$billboardId, countdownEnds=$countdownEnds }"
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(billboardId)
        dest.writeSerializable(countdownEnds)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReferralStatus> = object : Parcelable.Creator<ReferralStatus> {
            override fun createFromParcel(parcel: Parcel): ReferralStatus {
                // Reads fields in the same order writeToParcel wrote them, and a null string makes
                // the !! throw.
                return ReferralStatus(parcel.readString()!!, parcel.readSerializable() as DateTime)
            }

            override fun newArray(size: Int): Array<ReferralStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
