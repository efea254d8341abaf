/*
 * Pairs a unit and an error message with the largest ParcelDimensions allowed, and writes all of
 * them into a parcel.
 */
package com.peldarex.elisa.listing.shipping

import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DimensionLimits(
    val unit: String, 
    val errorMessage: String, 
    val maxSize: ParcelDimensions
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(unit)
            writeString(errorMessage)
            // The nested dimensions are written in place as three strings, with no class marker,
            // so the reader must rebuild them at this exact position.
            maxSize.writeToParcel(this, flags)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DimensionLimits> = ParcelableCreator(9)
    }
}
