/*
 * Represents an amount of money with a currency and an optional label. It can render the amount as
 * a localized currency string and writes all three fields to a Parcel in a fixed order.
 */
package com.peldarex.android.core.common.entity.item

import app.resources5.Currencies

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.floor

data class Price(
    val value: BigDecimal = BigDecimal.ZERO,
    val currency: Currency = Currencies.poundSterling,
    val label: String? = null
) : Parcelable {

    fun format(): String {
        val value = this.value
        // Symbol placement and digit grouping follow the device's default locale, while the
        // currency set on the next line picks the symbol.
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        // Whole amounts are shown without decimals
        format.maximumFractionDigits =
            if (floor(value.toDouble()) == value.toDouble()) 0 else 2
        // For example, 12.00 passes the floor test and prints with no decimals, while 12.5 fails
        // it and prints with two, as 12.50.
        return format.format(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()
    }

    class Creator : Parcelable.Creator<Price> {
        /**
         * value and currency are written as Serializable and cast back, and label may come back
         * null.
         */
        override fun createFromParcel(source: Parcel) =
            Price(value = source.readSerializable() as BigDecimal, currency = source.readSerializable() as Currency, label = source.readString())

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(value)
        dest.writeSerializable(currency)
        dest.writeString(label)
    }
}
