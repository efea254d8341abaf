/*
 * Wraps a list of stored cards and parcels it as an int count followed by each card in list order,
 * reusing StoredCard's own parcel format for every entry.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class StoredPaymentMethods(
    val storedCards: List<StoredCard>
) : Parcelable {
    // The card list is read as a count followed by each card.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<StoredCard>(size).apply {
                // Each read consumes one card as StoredCard.writeToParcel wrote it, so cards
                // return in their written order. A count of 0 gives an empty list.
                repeat(size) { add(StoredCard.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storedCards.size)
        storedCards.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoredPaymentMethods> {
        override fun createFromParcel(parcel: Parcel) = StoredPaymentMethods(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StoredPaymentMethods>(size)
    }

    /**
     * Yields a holder with no cards.
     */
    constructor() : this(emptyList())
}
