/*
 * Enumerates social account providers, each with a lowercase provider string, and parcels a
 * constant by its enum name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class SocialAccountType(
    val socialAccount: String
) : Parcelable {
    TYPE_FACEBOOK("facebook"),
    TYPE_GOOGLE("google");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name, such as TYPE_GOOGLE, is written rather than socialAccount, because
        // createFromParcel resolves it with valueOf.
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SocialAccountType> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SocialAccountType?> = arrayOfNulls(size)
    }
}
