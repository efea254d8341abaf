/*
 * Pairs a selected entry's id with its label and writes both to a Parcel as two strings, id first.
 * The private Parcel constructor reads them back in that same order.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyPropertySelected(
    val id: String,
    val label: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TaxonomyPropertySelected> = object : Parcelable.Creator<TaxonomyPropertySelected> {
            override fun createFromParcel(parcel: Parcel) = TaxonomyPropertySelected(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TaxonomyPropertySelected>(size)
        }
    }

    /**
     * readString()!! throws if a null string was stored, and the non-null fields never write one.
     */
    private constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            label = parcel.readString()!!
    )
}
