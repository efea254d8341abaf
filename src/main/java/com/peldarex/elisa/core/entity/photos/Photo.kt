/*
 * Holds one photo's id, content Uri, slot position, state flags and cropped size, and flattens it
 * into an Android Parcel so it can pass between components. writeToParcel writes the fields in a
 * fixed order, with booleans as ints, and CREATOR reads them back in that same order, so the two
 * must always change together.
 */
package com.peldarex.elisa.core.entity.photos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Without explicit values, position and both cropped dimensions default to -1, and only
 * isRemovable defaults to true.
 */
data class Photo(
    val id: String? = null,
    val contentUri: Uri?,
    val position: Int = -1,
    val isUploaded: Boolean = false, // are we uploaded this photo successful? default false
    val isProcessing: Boolean = false, // are we still processing this photo? default false
    val isNew: Boolean = false,
    val isLocked: Boolean = false,
    val isRemovable: Boolean = true,
    var croppedImageHeight: Int = -1,
    var croppedImageWidth: Int = -1
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(contentUri, flags)
        out.writeInt(position)
        // Each boolean is written as 1 or 0, and createFromParcel treats only 1 as true.
        out.writeInt(if (isUploaded) 1 else 0)
        out.writeInt(if (isProcessing) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (isRemovable) 1 else 0)
        out.writeInt(croppedImageHeight)
        out.writeInt(croppedImageWidth)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(parcel: Parcel): Photo {
                // Each read must match the write order exactly, because one missing or extra read
                // would shift every later field.
                return Photo(id = parcel.readString(),
                    contentUri = parcel.readParcelable(Thread.currentThread().contextClassLoader),
                    position = parcel.readInt(),
                    isUploaded = parcel.readInt() == 1,
                    isProcessing = parcel.readInt() == 1,
                    isNew = parcel.readInt() == 1,
                    isLocked = parcel.readInt() == 1,
                    isRemovable = parcel.readInt() == 1,
                    croppedImageHeight = parcel.readInt(),
                    croppedImageWidth = parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
        }
    }
}
