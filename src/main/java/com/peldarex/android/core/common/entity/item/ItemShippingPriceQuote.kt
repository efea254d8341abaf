/*
 * Holds one shipping price quote for an item, with a selection flag, and formats its price as a
 * currency string for the device locale. Parceling writes the nested Price first, then id, assetId
 * and the flag. CREATOR reads them back in that same order, so both sides must change together.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale

data class ItemShippingPriceQuote(val price: Price = Price(),
    val id: String = "",
    val assetId: String = "",
    var isSelected: Boolean = false) : Parcelable {

    fun formattedPrice(): String {
        val value = price.value

        // The default locale sets symbol placement and separators, while setCurrency applies the
        // quote's own currency.
        val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        currencyFormat.setCurrency(price.currency)
        // Whole amounts are shown without fraction digits, e.g. DKK 10 instead of DKK 10.00
        currencyFormat.maximumFractionDigits = if (Math.abs(Math.floor(value.toDouble())) == value.toDouble()) 0 else 2
        return currencyFormat.format(value)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        price.writeToParcel(this, flags)
        writeString(id)
        writeString(assetId)
        // The flag travels as 1 or 0 and is read back as true for any nonzero int.
        writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemShippingPriceQuote> = object : Parcelable.Creator<ItemShippingPriceQuote> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ItemShippingPriceQuote(
                    Price.CREATOR.createFromParcel(this),
                        readString()!!,
                        readString()!!,
                        readInt() != 0)
            }

            override fun newArray(size: Int): Array<ItemShippingPriceQuote?> = arrayOfNulls(size)
        }
    }
}
