/*
 * Moves an item's image file, list position and cropped size between Android components as a
 * Parcelable, written by writeToParcel and rebuilt through CREATOR and the Parcel constructor.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ItemImageData(val itemId: String, val file: File, val position: Int, val croppedImageHeight: Int, val croppedImageWidth: Int) : Parcelable {

    /**
     * Reads must mirror writeToParcel's order: id, file as a Serializable, position, height,
     * width; swapping the two cropped sizes would silently exchange them.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readSerializable() as File, parcel.readInt(), parcel.readInt(),
            parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeSerializable(file)
        parcel.writeInt(position)
        parcel.writeInt(croppedImageHeight)
        parcel.writeInt(croppedImageWidth)
    }

    companion object CREATOR : Parcelable.Creator<ItemImageData> {
        override fun createFromParcel(parcel: Parcel): ItemImageData {
            return ItemImageData(parcel)
        }

        override fun newArray(size: Int): Array<ItemImageData?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
