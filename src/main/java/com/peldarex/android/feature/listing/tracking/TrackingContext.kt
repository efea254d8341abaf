/*
 * Names the two contexts a listing screen runs in, Sell and Edit, as a parcelable enum that writes
 * just the constant's name and reads back through ParcelCreator.
 */
package com.peldarex.android.feature.listing.tracking

import android.os.Parcel
import android.os.Parcelable
import app.checkout.parcel.ParcelCreator

enum class TrackingContext : Parcelable {
    Sell,
    Edit;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingContext> = ParcelCreator(0)
    }
}
