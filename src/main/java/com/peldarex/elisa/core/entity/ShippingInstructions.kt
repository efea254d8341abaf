/*
 * Parcelable instructions text with a list of delivery options, written as three strings, then the
 * option count, then each option.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator

public data class ShippingInstructions(
        val title: String,
        val description: String,
        val ctaText: String,
        val options: List<DeliveryOption>) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingInstructions> = IndexedParcelCreator(12)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(ctaText)
        out.writeInt(options.size)
        for (option in options) {
            // Each option writes its fields inline with no class header, so a reader must know the
            // type from this position; an empty list writes only 0.
            option.writeToParcel(out, flags)
        }
    }
}
