/*
 * Names the two subscription color themes, each with a lowercase key, and parcels a theme as its
 * constant name.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

enum class SubscriptionTheme(val theme: String) : Parcelable {
    GREEN("green"),
    PURPLE("purple");

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object {

        // Matches on the lowercase key, not the constant name; null or unknown input such as
        // "blue" falls back to GREEN.
        fun from(theme: String?): SubscriptionTheme =
            SubscriptionTheme.entries.find { it.theme == theme } ?: GREEN

        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionTheme> {
            override fun createFromParcel(parcel: Parcel): SubscriptionTheme {
                return SubscriptionTheme.valueOf(parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<SubscriptionTheme?> = arrayOfNulls(size)
        }
    }

}
