/*
 * Timeline entry kinds (past, present variants and future variants) with lowercase codes. They
 * cross parcels by constant name.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class TimelineType(val type: String) : Parcelable {
    PAST("past"),
    PRESENT_DEFAULT("present_default"),
    PRESENT_PROBLEM("present_problem"),
    PRESENT_REVIEW("present_review"),
    FUTURE_INFO("future_info"),
    FUTURE_ACTION("future_action"),
    NONE("")
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, not the lowercase code, so "PRESENT_PROBLEM" travels rather
        // than "present_problem".
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineType> = object : Parcelable.Creator<TimelineType> {
            // valueOf throws for a string that is not a constant name, such as a lowercase code.
            override fun createFromParcel(parcel: Parcel): TimelineType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out TimelineType?> = arrayOfNulls(size)
        }
    }
}
