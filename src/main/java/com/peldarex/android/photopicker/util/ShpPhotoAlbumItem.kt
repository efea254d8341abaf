/*
 * Parcelable album entry holding a name, a total count and a default flag, whose equality and hash
 * both come from its toString text.
 */
package com.peldarex.android.photopicker.util

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

class ShpPhotoAlbumItem(
    var name: String,
    var totalCount: Int,
    var isDefault: Boolean
) : Parcelable {
    constructor() : this("", 0, false) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality means equal hash codes of the toString text, which includes name, totalCount and
     * isDefault, so items that differ in any of the three are normally unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o.javaClass != ShpPhotoAlbumItem::class.java) return false

        if (o.javaClass.isAssignableFrom(ShpPhotoAlbumItem::class.java)) {
            return o.hashCode() == hashCode()
        }
        return if (o.javaClass.isAssignableFrom(String::class.java)) {
            o.hashCode() == hashCode()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    override fun toString(): String {
        return "ShpPhotoAlbumItem" +
            "{" +
            " mName='" +
            this.name +
            '\'' +
            ", mTotalCount=" +
            this.totalCount +
            ", isDefault=" +
            this.isDefault +
            '}'
    }

    /**
     * Writes name, then totalCount, then isDefault as int 1 or 0; a reader must read them back in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.name)
        parcel.writeInt(this.totalCount)
        parcel.writeInt (if (this.isDefault) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShpPhotoAlbumItem> = ParcelCreator(3)
    }
}
