/*
 * Parcels each constant by its name string alone; the CREATOR field, which Android's Parcelable
 * contract requires, rebuilds the constant when read back.
 */
package com.peldarex.elisa.listing.tracking

import android.os.Parcel
import android.os.Parcelable
import parcel.TrackingContextCreator

enum class TrackingContext : Parcelable {
    Sell,
    Edit;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingContext> = TrackingContextCreator(1)
    }
}
