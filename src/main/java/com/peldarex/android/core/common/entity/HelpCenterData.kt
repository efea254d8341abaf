/*
 * Carries six optional, nullable strings between Android components as a Parcelable. writeToParcel
 * writes them in a fixed order. The private Parcel constructor reads them back in that same order,
 * and CREATOR calls it when unparcelling.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterData(
        val categoryId: String? = null,
        val source: String? = null,
        val dealState: String? = null,
        val agId: String? = null,
        val userType: String? = null,
        val itemId: String? = null
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel exactly, or values land in the wrong
     * fields. Null values round-trip because every parameter accepts null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(source)
        dest.writeString(dealState)
        dest.writeString(agId)
        dest.writeString(userType)
        dest.writeString(itemId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpCenterData> {
            override fun createFromParcel(parcel: Parcel) =
                    HelpCenterData(parcel)

            override fun newArray(size: Int): Array<HelpCenterData?> = arrayOfNulls(size)
        }
    }
}
