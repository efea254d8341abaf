/*
 * Parcels a menu entry made of an integer key and a title, writing the key and then the title and
 * reading them back in that same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class AppMenuItem(
    val key: Int = -1,
    val title: String = ""
) : Parcelable {

    /**
     * The title read uses !!, so a parcel holding a null string at that position throws a
     * NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(key)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppMenuItem> = object : Parcelable.Creator<AppMenuItem> {
            override fun createFromParcel(source: Parcel): AppMenuItem = AppMenuItem(source)
            override fun newArray(size: Int): Array<AppMenuItem?> = arrayOfNulls(size)
        }
    }
}
