/*
 * Holds length, width and height as strings and writes them in that order. DimensionLimits and
 * TransferPostageDetails embed it by calling this writeToParcel directly.
 */
package com.peldarex.elisa.listing.shipping

import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ParcelDimensions(
    val length: String, 
    val width: String, 
    val height: String
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The values stay text, so no unit or numeric check is made here.
            writeString(length)
            writeString(width)
            writeString(height)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelDimensions> = ParcelableCreator(10)
    }
}
