/*
 * Describes one album for the picker and passes it between components as a Parcelable. Equality
 * compares hash codes, and hashCode is taken from toString, so the name, count and default flag
 * together decide both. The parcel stores the flag as an int, and a missing name comes back as an
 * empty string.
 */
package com.peldarex.android.feature.photopicker.util

import android.os.Parcel
import android.os.Parcelable

/**
 * A photo album with its name, total item count and whether it is the default one.
 */

class ShpPhotoAlbumItem(
    var name: String,
    var totalCount: Int,
    var isDefault: Boolean
): Parcelable {

    /**
     * Empty name, zero count, not the default album.
     */
    constructor() : this("", 0, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if(other?.javaClass?.isAssignableFrom(javaClass) == true) {
            return other.hashCode() == hashCode()
        } else if (other?.javaClass?.isAssignableFrom(String::class.java) == true) {
            return other.hashCode() == hashCode()
        }
        return false
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return ("ShpPhotoAlbumItem{" +
                " mName='" + name + '\''.toString() +
                ", mTotalCount=" + totalCount +
                ", isDefault=" + isDefault +
                '}')
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(totalCount)
        // Stored as an int: true is written as 1 and false as 0, and reading treats any nonzero
        // value as true.
        dest.writeInt(if (isDefault) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<ShpPhotoAlbumItem> {
        override fun createFromParcel(parcel: Parcel): ShpPhotoAlbumItem {
            // A null string from the parcel becomes an empty name, so name stays non-null.
            val name: String = parcel.readString() ?: ""
            val totalCount: Int = parcel.readInt()
            val isDefault: Boolean = parcel.readInt() != 0
            return ShpPhotoAlbumItem(name, totalCount, isDefault)
        }

        override fun newArray(size: Int): Array<ShpPhotoAlbumItem?> {
            return arrayOfNulls(size)
        }
    }
}
