/*
 * Holds one subscription's id, expiry, trial flag, type and theme, and moves it through an Android
 * Parcel. writeToParcel writes these five values in declaration order, and the Parcel constructor,
 * used by CREATOR, reads them back in the same order.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class Subscription(
    val id: String = "",
    val expiresAt: Date = Date(0),
    val trialAvailable: Boolean = false,
    var type: SubscriptionType = SubscriptionType.NONE,
    var theme: SubscriptionTheme = SubscriptionTheme.GREEN,
) : Parcelable {
    /**
     * The expiry comes back as a Serializable cast to Date, and the trial flag is rebuilt from the
     * int written as 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcelableCreator<SubscriptionType>().createFromParcel(parcel),
        SubscriptionTheme.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(expiresAt)
        parcel.writeInt(if (trialAvailable) 1 else 0)
        type.writeToParcel(parcel, flags)
        theme.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: Parcel): Subscription = Subscription(parcel)
            override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
        }

    }

}
