/*
 * Holds an id and label pair that Android can pass between components as a Parcelable, writing
 * both strings and reading them back in the same order.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyPropertySelected(
    val id: String,
    val label: String
) : Parcelable {
    /**
     * Reads id then label, matching the order in writeToParcel; a null string in either slot
     * throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxonomyPropertySelected> {
        override fun createFromParcel(parcel: Parcel): TaxonomyPropertySelected {
            return TaxonomyPropertySelected(parcel)
        }

        override fun newArray(size: Int): Array<TaxonomyPropertySelected?> {
            return arrayOfNulls(size)
        }
    }
}
