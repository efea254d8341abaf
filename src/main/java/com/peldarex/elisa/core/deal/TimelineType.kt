/*
 * Parcelable enum of timeline entry kinds grouped into past, present and future, plus NONE.
 * Parcels hold the constant name, such as "FUTURE_ACTION" rather than "future_action", which
 * CREATOR maps back with valueOf.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable

enum class TimelineType(val type: String) : Parcelable {

    PAST("past"),
    PRESENT_DEFAULT("present_default"),
    PRESENT_PROBLEM("present_problem"),
    PRESENT_REVIEW("present_review"),
    FUTURE_INFO("future_info"),
    FUTURE_ACTION("future_action"),
    NONE("");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineType> = object : Parcelable.Creator<TimelineType> {
            // A null string fails the !! check, and a name outside this enum makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): TimelineType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<TimelineType?> = arrayOfNulls(size)
        }
    }
}
