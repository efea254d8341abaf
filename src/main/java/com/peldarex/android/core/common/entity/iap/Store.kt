/*
 * Pairs an IapUnifiedStore with a PremiumStore and writes both to a Parcel by calling each one's
 * own writeToParcel in turn. On reading, all of the first object's data must be consumed before
 * the second object's data begins.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class Store(val iapUnifiedStore: IapUnifiedStore, val premiumStore: PremiumStore) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        iapUnifiedStore.writeToParcel(dest, flags)
        premiumStore.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Store> {
        /**
         * Reads the two objects in the same order they were written.
         */
        override fun createFromParcel(parcel: Parcel): Store =
            Store(
                IapUnifiedStore.CREATOR.createFromParcel(parcel),
                PremiumStore.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Store?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }
}
