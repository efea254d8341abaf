/*
 * Enumerates the sign-up methods and parcels each constant by its name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class SignUpType : Parcelable {
    EMAIL,
    FACEBOOK,
    GOOGLE,
    APPLE;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel resolves this name with valueOf, which throws IllegalArgumentException
        // for a name that matches no constant.
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SignUpType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SignUpType?> = arrayOfNulls(size)
    }
}
