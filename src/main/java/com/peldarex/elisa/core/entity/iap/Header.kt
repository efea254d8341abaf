/*
 * Holds five strings and a list of PremiumBadge, and moves them through a Parcel. The parcel holds
 * the five strings, then the badge count, then each badge through its own writeToParcel.
 * Creator.createFromParcel reads in exactly that order and uses the count to know how many
 * PremiumBadge.CREATOR reads follow. Any change to field order must be made in both places.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Header(
    val title: String = "",
    val subtitle: String = "",
    val expiration: String = "",
    val renewal: String = "",
    val credits: String = "",
    val availableBadges: List<PremiumBadge> = emptyList(),
) : Parcelable {
    class Creator : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val expiration = parcel.readString()!!
            val renewal = parcel.readString()!!
            val credits = parcel.readString()!!
            // The count tells the loop how many badge records follow. Example: two badges give
            // five strings, the int 2, then two badge records, and the loop runs for i = 0 and 1.
            // An empty list stores 0, so the loop is skipped and the result is an empty list.
            val size = parcel.readInt()
            val availableBadges = ArrayList<PremiumBadge>(size)
            for (i in 0 until size) {
                availableBadges.add(PremiumBadge.CREATOR.createFromParcel(parcel))
            }
            return Header(title, subtitle, expiration, renewal, credits, availableBadges)
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Header> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.subtitle)
        parcel.writeString(this.expiration)
        parcel.writeString(this.renewal)
        parcel.writeString(this.credits)
        // Badge count first, then each badge in order
        parcel.writeInt(this.availableBadges.size)
        val iterator = this.availableBadges.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Badge records sit back to back with nothing between them, so PremiumBadge must read
            // exactly what it writes here or every later read goes out of step.
            next.writeToParcel(parcel, flags)
        }
    }
}
