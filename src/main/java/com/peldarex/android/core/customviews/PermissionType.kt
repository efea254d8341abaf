/*
 * Lists three permission requests and makes them Parcelable by writing each constant's name as a
 * string and reading it back through valueOf.
 */
package com.peldarex.android.core.customviews

import android.os.Parcel
import android.os.Parcelable

enum class PermissionType : Parcelable {
    REQUEST_CAMERA,
    REQUEST_STORAGE,
    REQUEST_LOCATION;

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionType> = object : Parcelable.Creator<PermissionType> {
            // A name with no matching constant makes valueOf throw IllegalArgumentException, so
            // renaming a constant breaks parcels written under the old name.
            override fun createFromParcel(parcel: Parcel): PermissionType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PermissionType?> = arrayOfNulls(size)
        }
    }
}
