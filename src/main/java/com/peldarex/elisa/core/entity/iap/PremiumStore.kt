/*
 * Bundles the subscription tiers, the active subscription type, a list of links and two strings,
 * and serialises them into an Android Parcel. writeToParcel emits each list as a count followed by
 * its items, with the type between the two lists and the strings last. createFromParcel must read
 * in exactly that order, because nothing in the stream marks where one field ends. The tier list
 * and active type are mutable after construction.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class PremiumStore(
        var subscriptions: List<SubscriptionTier> = emptyList(),
        var activeSubscriptionType: SubscriptionType = SubscriptionType.NONE,
        val links: List<Link> = emptyList(),
        val smallprint: String = "",
        val defaultTab: String = "") : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumStore> = object : Parcelable.Creator<PremiumStore> {
            override fun createFromParcel(parcel: Parcel): PremiumStore {
                // Lists are stored as a size followed by the items, without per-item null markers
                val subscriptionCount = parcel.readInt()
                // The count read from the parcel sets the initial capacity; a count of zero gives
                // an empty list, and the loop below then reads no items.
                val subscriptions = ArrayList<SubscriptionTier>(subscriptionCount)
                repeat(subscriptionCount) {
                    subscriptions.add(SubscriptionTier.CREATOR.createFromParcel(parcel))
                }
                // The active type sits between the two lists in the stream, so it must be read
                // after every tier and before the link count.
                val type = SubscriptionType.CREATOR.createFromParcel(parcel)
                val linkCount = parcel.readInt()
                val links = ArrayList<Link>(linkCount)
                repeat(linkCount) {
                    links.add(Link.CREATOR.createFromParcel(parcel))
                }
                // The two strings come last, smallprint then defaultTab, matching the final two
                // writes; a null string here makes the assertion throw.
                return PremiumStore(
                        subscriptions,
                        type,
                        links,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PremiumStore?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size first lets the reader know how many tier records to consume before the
        // active type begins.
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
}
