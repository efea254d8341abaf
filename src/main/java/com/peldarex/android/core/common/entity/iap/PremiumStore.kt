/*
 * Bundles subscription tiers, the active subscription type, links and two text fields, and writes
 * them to a Parcel as two count-prefixed lists mixed with single values. Creator mirrors that
 * layout: it reads each count, then that many elements, before moving to the next field. This
 * means reading depends on the write order throughout.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * subscriptions and activeSubscriptionType are var, so they can change after construction. A
 * parcel captures whatever values they hold at the moment writeToParcel runs.
 */
data class PremiumStore(
    var subscriptions: List<SubscriptionTier> = emptyList(),
    var activeSubscriptionType: SubscriptionType = SubscriptionType.NONE,
    val links: List<Link> = emptyList(),
    val smallprint: String = "",
    val defaultTab: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Lists are written as their size followed by each element.
        dest.writeInt(subscriptions.size)
        for (subscription in subscriptions) {
            subscription.writeToParcel(dest, flags)
        }
        activeSubscriptionType.writeToParcel(dest, flags)
        dest.writeInt(links.size)
        for (link in links) {
            link.writeToParcel(dest, flags)
        }
        dest.writeString(smallprint)
        dest.writeString(defaultTab)
    }

    class Creator : Parcelable.Creator<PremiumStore> {
        override fun createFromParcel(parcel: Parcel): PremiumStore {
            // For example, a store with two tiers and no links is read as count 2, then two tier
            // records, the type, count 0, smallprint and defaultTab.
            val subscriptionCount = parcel.readInt()
            val subscriptions = ArrayList<SubscriptionTier>(subscriptionCount)
            repeat(subscriptionCount) {
                subscriptions.add(parcelableCreator<SubscriptionTier>().createFromParcel(parcel))
            }
            val type = parcelableCreator<SubscriptionType>().createFromParcel(parcel)
            val linkCount = parcel.readInt()
            val links = ArrayList<Link>(linkCount)
            repeat(linkCount) {
                links.add(Link.CREATOR.createFromParcel(parcel))
            }
            return PremiumStore(
                subscriptions,
                type,
                links,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PremiumStore?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumStore> = Creator()
    }
}
