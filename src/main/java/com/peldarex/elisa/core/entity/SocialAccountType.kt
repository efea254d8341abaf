/*
 * Lists the supported social account kinds, each with a lowercase account string, and parcels an
 * entry by its constant name.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import creators.IndexedParcelCreator

@Suppress("EnumEntryName")
enum class SocialAccountType(val socialAccount: String) : Parcelable {
    TYPE_FACEBOOK("facebook"),
    TYPE_GOOGLE("google");

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, such as TYPE_GOOGLE, not the socialAccount value "google".
        out.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<SocialAccountType> = IndexedParcelCreator(20)
    }
}
