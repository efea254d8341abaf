/*
 * Holds a monetary amount with its currency (pound sterling by default) and an optional label,
 * parcels them in the order value, currency, label, and renders the amount as a currency string
 * for the device locale.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import app.resources5.Currencies
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

data class Price(
    val value: BigDecimal = BigDecimal.ZERO,
    val currency: Currency = Currencies.poundSterling,
    val label: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * BigDecimal and Currency are written as Serializable, so createFromParcel casts them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(value)
        dest.writeSerializable(currency)
        dest.writeString(label)
    }

    /**
     * Returns a formatted version of the price entity.
     * @return The formatted price string.
     */
    fun format(): String {
        // Separators and symbol placement follow the default locale, while the symbol itself comes
        // from the stored currency.
        val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        numberFormat.currency = currency
        // Whole amounts drop decimals and others keep up to two: 12.00 floors to 12.0, which
        // equals itself, giving 0 digits, while 12.5 floors to 12.0, giving 2 digits.
        numberFormat.maximumFractionDigits = if (abs(floor(value.toDouble())) == value.toDouble()) 0 else 2

        return numberFormat.format(value)
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) =
            Price(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Currency,
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
}
