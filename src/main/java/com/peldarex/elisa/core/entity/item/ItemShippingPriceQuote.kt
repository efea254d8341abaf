/*
 * Holds one shipping option for an item (a price, two identifiers and a mutable selection flag)
 * and renders the price as localized currency text. As a Parcelable it writes the price's own
 * parcel data, then the identifiers and the flag, and Creator reads them back in that same order,
 * so both sides must change together.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

data class ItemShippingPriceQuote(val price: Price = Price(),
                                  val id: String = "",
                                  val assetId: String = "",
                                  var isSelected: Boolean = false) : Parcelable {

    /**
     * Symbols and separators follow the device's default locale, while the currency comes from the
     * quote itself.
     */
    fun formattedPrice(): String {
        val price = this.price.value
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        formatter.currency = this.price.currency
        // Whole amounts are shown without decimals
        formatter.maximumFractionDigits = if (abs(Math.floor(price.toDouble())) == price.toDouble()) 0 else 2
        return formatter.format(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        price.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(assetId)
        // The flag is stored as an int, and Creator reads any non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<ItemShippingPriceQuote> {
        override fun createFromParcel(source: Parcel): ItemShippingPriceQuote {
            return ItemShippingPriceQuote(
                    Price.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemShippingPriceQuote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemShippingPriceQuote> = Creator()
    }
}
