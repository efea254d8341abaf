/*
 * Lists the three outcomes of a permission check. isGranted is true only for GRANTED. Each
 * constant is parceled by its name.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

enum class PermissionGrant : Parcelable {
    GRANTED, GO_ASK_AGAIN, GO_TO_SETTINGS;

    val isGranted: Boolean
        get() = this == GRANTED

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PermissionGrant> {
        /**
         * The !! throws on a null string, and valueOf throws IllegalArgumentException for a name
         * that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): PermissionGrant = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<out PermissionGrant?> = arrayOfNulls(size)
    }

}
