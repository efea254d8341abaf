/*
 * Carries the data for offer price feedback: an optional default bubble, an optional minimum valid
 * price and an optional list of bubbles. writeToParcel and createFromParcel use the same order,
 * and before each field they write or read a 0/1 int marking null. The list also stores its size
 * after that marker, so createFromParcel knows how many bubbles to read back. The reader must
 * consume ints in exactly the order the writer emits them.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the objects used to display feedback related to the offer price.
 */
data class OfferPriceFeedback(val defaultBubble: Bubble? = null,
        val minValidPrice: Double? = null,
        val bubbles: List<Bubble>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (defaultBubble == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Each bubble's fields are written inline, with no length prefix, so the reader relies
            // on Bubble.CREATOR consuming exactly what Bubble wrote.
            defaultBubble.writeToParcel(dest, flags)
        }
        if (minValidPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minValidPrice)
        }
        if (bubbles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements. For example, two bubbles give the ints 1
            // and 2, followed by both bubbles.
            dest.writeInt(bubbles.size)
            for (bubble in bubbles) {
                bubble.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OfferPriceFeedback> {
        override fun createFromParcel(parcel: Parcel): OfferPriceFeedback {
            val defaultBubble = if (parcel.readInt() == 0) {
                null
            } else {
                Bubble.CREATOR.createFromParcel(parcel)
            }
            val minValidPrice = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            // A null list and an empty list stay distinct: null writes a single 0, while an empty
            // list writes 1 and then a size of 0.
            val bubbles = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Bubble>(size)
                for (i in 0 until size) {
                    list.add(Bubble.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OfferPriceFeedback(defaultBubble, minValidPrice, bubbles)
        }

        override fun newArray(parcelSize: Int): Array<OfferPriceFeedback?> {
            return arrayOfNulls(parcelSize)
        }
    }
}
