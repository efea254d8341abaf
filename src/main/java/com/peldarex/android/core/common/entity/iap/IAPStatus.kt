/*
 * Holds a user's purchase state: credit counts stored as strings, expiry times keyed by product
 * id, the active subscription and a package name, and passes it as a Parcelable. Validity checks
 * compare stored expiry times with the current clock, so the same instance can turn invalid as
 * time passes. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.LinkedHashMap
import org.joda.time.DateTime

data class IAPStatus(
        var credits: Map<String, String> = emptyMap(),
        var expiresAt: Map<String, DateTime> = emptyMap(),
        var activeSubscription: IAPProduct? = null,
        var packageName: String? = null

) : Parcelable {

    val activeSubscriptionExpiryDate: DateTime
        get() {
            // With no active subscription or no stored expiry, this returns the Unix epoch instead
            // of null.
            return expiresAt[activeSubscription?.id] ?: DateTime(0L)
        }

    val isActiveSubscriptionValid: Boolean
        get() = isValid(activeSubscription?.id ?: "")

    fun getCreditCount(creditKey: String?): Int {
        try {
            // Strips every occurrence of the package name plus a dot, so with package "a.b" the
            // key "a.b.gold" becomes "gold".
            val id = creditKey?.replace(packageName + ".", "") ?: ""
            // A missing or non-numeric count both give -1, which keeps an unknown count apart from
            // zero credits.
            return credits[id]?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            return -1
        }

    }

    fun isValid(productId: String): Boolean {
        val expirationDate = expiresAt[productId]
        if (expirationDate != null) {
            // The expiry must be strictly later than now, so an expiry equal to the current
            // instant counts as expired.
            return expirationDate.isAfter(DateTime())
        }
        return false
    }

    // Map entries are read as written, without checking the stored types
    @Suppress("UNCHECKED_CAST")
    private constructor(p: Parcel) : this(
            p.run {
                val size = p.readInt()
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[p.readString()] = p.readString()
                }
                map as Map<String, String>
            },
            p.run {
                val size = p.readInt()
                val map = LinkedHashMap<String?, Serializable?>(size)
                repeat(size) {
                    map[p.readString()] = p.readSerializable()
                }
                map as Map<String, DateTime>
            },
            when (0) {
                // Compares the written flag with 0: a 0 flag means no subscription, and any other
                // value means a product follows.
                p.readInt() -> null
                else -> IAPProduct.CREATOR.createFromParcel(p)
            },
            p.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(credits.size)
        for ((k, v) in credits) {
            dest.writeString(k)
            dest.writeString(v)
        }
        dest.writeInt(expiresAt.size)
        for ((k, v) in expiresAt) {
            dest.writeString(k)
            dest.writeSerializable(v)
        }
        // Writes 1 followed by the product, or just 0, matching the flag the constructor reads.
        activeSubscription?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(packageName)
    }

    companion object CREATOR : Parcelable.Creator<IAPStatus> {
        override fun createFromParcel(p: Parcel): IAPStatus {
            return IAPStatus(p)
        }

        override fun newArray(size: Int): Array<IAPStatus?> {
            return Array(size) { null }
        }
    }
}
