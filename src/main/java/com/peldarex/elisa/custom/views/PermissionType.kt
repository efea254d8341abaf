/*
 * Lists the three permission kinds a PermissionCard can ask for, made Parcelable so a value can
 * travel in a Bundle; each value is written as its name.
 */
package com.peldarex.elisa.custom.views

import parcel.ParcelCreators

enum class PermissionType : android.os.Parcelable {
    REQUEST_CAMERA,
    REQUEST_STORAGE,
    REQUEST_LOCATION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PermissionType> = ParcelCreators(18)
    }
}
