/*
 * Carries a header's display strings and badge list and lets Android pass them between components
 * as a Parcel. writeToParcel writes five strings, a badge count and then each badge, and the
 * nested Creator reads them back in that same order, so both sides must change together.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class Header(
    val title: String = "",
    val subtitle: String = "",
    val expiration: String = "",
    val renewal: String = "",
    val credits: String = "",
    val availableBadges: List<PremiumBadge> = listOf()
) : Parcelable {
    class Creator : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            // Reads follow the write order exactly; the !! throws if a string slot held null.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val expiration = parcel.readString()!!
            val renewal = parcel.readString()!!
            val credits = parcel.readString()!!
            // Badges are stored as a count followed by each badge
            val count = parcel.readInt()
            val availableBadges = ArrayList<PremiumBadge>(count)
            for (i in 0 until count) {
                // Each badge reads its own fields through PremiumBadge.CREATOR, so the next read
                // starts right after that badge.
                availableBadges.add(PremiumBadge.CREATOR.createFromParcel(parcel))
            }
            return Header(
                title = title,
                subtitle = subtitle,
                expiration = expiration,
                renewal = renewal,
                credits = credits,
                availableBadges = availableBadges
            )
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

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(expiration)
        dest.writeString(renewal)
        dest.writeString(credits)
        // The size goes first so that createFromParcel knows how many badges to read.
        dest.writeInt(availableBadges.size)
        for (badge in availableBadges) {
            badge.writeToParcel(dest, flags)
        }
    }
}
