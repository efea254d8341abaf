/*
 * Holds one listing photo as a parcelable value: its id, content Uri, slot position, status flags
 * and cropped size. writeToParcel writes the fields in declaration order, with booleans as ints,
 * and any reader must consume them in that same order.
 */
package com.peldarex.elisa.listing.photos.data

import G6.ParcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val id: String? = null,
    val contentUri: Uri? = null,
    val position: Int = -1,
    val isUploaded: Boolean = false,
    val isProcessing: Boolean = false,
    val isNew: Boolean = false,
    val isLocked: Boolean = false,
    val isRemovable: Boolean = true,
    var croppedImageHeight: Int = -1,
    var croppedImageWidth: Int = -1
) : Parcelable {
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // writeParcelable also accepts a null Uri, which matches the nullable default.
            writeParcelable(contentUri, flags)
            writeInt(position)
            // Each flag becomes 1 or 0, so isUploaded = true is written as 1.
            writeInt(if (isUploaded) 1 else 0)
            writeInt(if (isProcessing) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (isLocked) 1 else 0)
            writeInt(if (isRemovable) 1 else 0)
            // The cropped height and width keep -1 until they are set, and that value is written
            // unchanged.
            writeInt(croppedImageHeight)
            writeInt(croppedImageWidth)
        }
    }
    
    override fun describeContents(): Int = 0
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = ParcelableCreator(8)
    }
}
