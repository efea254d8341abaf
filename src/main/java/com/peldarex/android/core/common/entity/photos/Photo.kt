/*
 * Holds the state of one photo as a mutable data class that can be passed in a Parcel: an optional
 * id and content URI, a position, upload, processing, new, lock and removal flags, and a cropped
 * height and width. writeToParcel flattens the fields in a fixed order, with each boolean stored
 * as an int of 1 or 0. The CREATOR companion reads them back in that same order to build a new
 * instance.
 */
package com.peldarex.android.core.common.entity.photos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A class that represents a single photo.
 */
data class Photo(
        var id: String? = null,
        var contentUri: Uri? = null,
        var position: Int = -1,
        var isUploaded: Boolean = false,
        var isProcessing: Boolean = false,
        var isNew: Boolean = false,
        var isLocked: Boolean = false,
        var isRemovable: Boolean = true,
        var croppedImageHeight: Int = -1,
        var croppedImageWidth: Int = -1) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel data carries no field names, so this write order must match createFromParcel exactly;
     * a new field has to be added at the same spot in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeParcelable(contentUri, flags)
        out.writeInt(position)
        out.writeInt((if (isUploaded) 1 else 0))
        out.writeInt((if (isProcessing) 1 else 0))
        out.writeInt((if (isNew) 1 else 0))
        out.writeInt((if (isLocked) 1 else 0))
        out.writeInt((if (isRemovable) 1 else 0))
        out.writeInt(croppedImageHeight)
        out.writeInt(croppedImageWidth)
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            // The named arguments are evaluated top to bottom, so they read the Parcel in write
            // order, and any nonzero int becomes true.
            return Photo(
                    id = parcel.readString(),
                    contentUri = parcel.readParcelable(Photo::class.java.classLoader),
                    position = parcel.readInt(),
                    isUploaded = parcel.readInt() != 0,
                    isProcessing = parcel.readInt() != 0,
                    isNew = parcel.readInt() != 0,
                    isLocked = parcel.readInt() != 0,
                    isRemovable = parcel.readInt() != 0,
                    croppedImageHeight = parcel.readInt(),
                    croppedImageWidth = parcel.readInt())
        }

        /**
         * The array is filled with nulls, which is why its element type is nullable.
         */
        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
