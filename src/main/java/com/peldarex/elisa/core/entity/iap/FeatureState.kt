/*
 * Maps feature states to their string ids and lets a state pass through a Parcel by its constant
 * name.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

enum class FeatureState(val state: String) : Parcelable {
    ACTIVE("active"),
    INACTIVE("inactive"),
    /**
     * Its empty id means from("") also yields NONE, the same as a null or unknown id.
     */
    NONE("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name, e.g. INACTIVE, not state, to match valueOf in createFromParcel.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureState> {
            override fun createFromParcel(parcel: Parcel): FeatureState =
                FeatureState.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FeatureState>(size)
        }
        fun from(id: String?): FeatureState = entries.firstOrNull { it.state == id } ?: NONE
    }
}
