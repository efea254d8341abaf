/*
 * Feature states travel through a Parcel as the enum constant's name and come back through
 * valueOf, so the state string plays no part in parceling.
 */
package com.peldarex.android.iap

import android.os.Parcel
import android.os.Parcelable

enum class FeatureState(val state: String) : Parcelable {

    ACTIVE("active"),
    INACTIVE("inactive"),
    NONE("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeatureState> = FeatureStateCreator()
    }

    class FeatureStateCreator : Parcelable.Creator<FeatureState> {
        /**
         * Throws if the parcel yields null or a string that is not a constant name.
         */
        override fun createFromParcel(parcel: Parcel) = FeatureState.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FeatureState>(size)
    }
}
