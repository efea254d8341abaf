/*
 * Holds a titled list of delivery options and passes it between Android components as a
 * Parcelable, writing the title and then each option; equality, hashing and the text form all
 * depend on both fields.
 */
package com.peldarex.elisa.core.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable
import z5.ParcelCreatorFactory
import C0.ParcelUtils

class AlvaVelPrice(val title: String, val options: ArrayList<ItemDeliveryOption>) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Each option writes itself right after the title, so the reading side must take the title
        // first and then the options in list order.
        ParcelUtils.writeSizeAndGetIterator(options, out).forEach { option -> (option as ItemDeliveryOption).writeToParcel(out, flags) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AlvaVelPrice> = ParcelCreatorFactory(24) as Parcelable.Creator<AlvaVelPrice>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlvaVelPrice) return false
        if (title != other.title) return false
        return options == other.options
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal objects give equal hashes.
        return (title.hashCode() * 31) + options.hashCode()
    }

    override fun toString(): String {
        return "AlvaVelPrice(title=$title, list=$options)"
    }
}
