/*
 * Maps theme strings to enum values. Parcels each value by its constant name through a
 * hand-written CREATOR rather than @Parcelize.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionTheme (val theme: String) : Parcelable {
    GREEN("green"),
    PURPLE("purple");

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        /**
         * Null or unknown strings fall back to GREEN. For example, from("blue") gives GREEN.
         */
        fun from(theme: String?): SubscriptionTheme = SubscriptionTheme.entries.firstOrNull { it.theme == theme } ?: GREEN

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionTheme> = object: Parcelable.Creator<SubscriptionTheme> {
            // valueOf needs the exact constant name that writeToParcel wrote, so the order of
            // constants does not matter.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = kotlin.arrayOfNulls<SubscriptionTheme>(size)
        }
    }

}
