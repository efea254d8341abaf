/*
 * Holds a user's purchase state as a parcelable: credit balances by key, expiry times by product
 * id, an optional active subscription and a package name. Lookups turn missing or unreadable data
 * into neutral values: epoch time, -1 credits or "not valid". The parcel form writes each map as a
 * count followed by key/value pairs, then a 1/0 flag that says whether a subscription record
 * follows.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class IAPStatus(var credits: Map<String, String> = emptyMap(), var expiresAt: Map<String, DateTime> = emptyMap(), var activeSubscription: IAPProduct? = null, var packageName: String? = null) : Parcelable {
    fun getActiveSubscriptionExpiryDate(): DateTime {
        // With no active subscription, or no expiry recorded for its id, this yields the epoch (0
        // ms).
        return expiresAt[activeSubscription?.id] ?: DateTime(0L)
    }

    fun getCreditCount(creditKey: String?): Int {
        return try {
            // Any "packageName." substring is removed before lookup, so with packageName "com.app"
            // the key "com.app.coins" reads credits["coins"]; a missing key or a non-numeric value
            // gives -1.
            credits[creditKey?.replace("$packageName.", "") ?: ""]?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
    }

    fun isActiveSubscriptionValid(): Boolean {
        return isValid(activeSubscription?.id ?: "")
    }

    fun isValid(productId: String): Boolean {
        // Valid only when an expiry exists and is strictly later than the current time; unknown
        // ids are invalid.
        return expiresAt[productId]?.isAfter(DateTime()) == true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(credits.size)
        credits.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        out.writeInt(expiresAt.size)
        expiresAt.forEach {
            out.writeString(it.key)
            // DateTime values travel as Serializable and are cast back to DateTime on read.
            out.writeSerializable(it.value)
        }
        out.apply {
            // The 1/0 flag lets the reader know whether to parse an IAPProduct or leave the field
            // null.
            activeSubscription?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeString(packageName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IAPStatus> = object : Parcelable.Creator<IAPStatus> {
            override fun createFromParcel(source: android.os.Parcel): IAPStatus {
                return IAPStatus(
                    mutableMapOf<String, String>().apply {
                        (0 until source.readInt()).forEach { putAll(mutableMapOf(source.readString()!! to source.readString()!!)) }
                    },
                    mutableMapOf<String, DateTime>().apply {
                        (0 until source.readInt()).forEach { putAll(mutableMapOf(source.readString()!! to source.readSerializable() as DateTime)) }
                    },
                    if (source.readInt() == 0) {
                        null
                    } else {
                        IAPProduct.CREATOR.createFromParcel(source)
                    },
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<IAPStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
