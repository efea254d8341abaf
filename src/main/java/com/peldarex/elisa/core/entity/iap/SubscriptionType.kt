/*
 * Names the platform a subscription comes from and converts it from its lowercase string. It is
 * parcelled by constant name, the same way as SubscriptionTheme.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionType(val type: String): Parcelable {
    ANDROID("android"),
    IOS("ios"),
    NURV("nurv"),
    NONE("none");

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        /**
         * Null, or a string matching no entry, gives NONE, the same result as "none".
         */
        fun from(type: String?): SubscriptionType = SubscriptionType.entries.firstOrNull { it.type == type } ?: NONE

        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionType> = object: Parcelable.Creator<SubscriptionType> {
            // valueOf throws unless the string read exactly matches a current constant name.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = kotlin.arrayOfNulls<SubscriptionType>(size)
        }
    }
}
