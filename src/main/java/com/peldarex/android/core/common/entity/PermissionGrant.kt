/*
 * Represents the outcome of a permission request as one of three states and sends it through a
 * Parcel by writing the constant's name and reading it back with valueOf.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class PermissionGrant() : Parcelable {
    GRANTED,
    GO_ASK_AGAIN,
    GO_TO_SETTINGS;

    /**
     * True only for GRANTED, so both other states count as not granted.
     */
    val isPermissionGranted: Boolean
        get() = this == GRANTED

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionGrant> = object : Parcelable.Creator<PermissionGrant> {
            override fun createFromParcel(parcel: Parcel): PermissionGrant {
                return PermissionGrant.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PermissionGrant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
