/*
 * Holds a price amount, its Currency and a display string, and implements Parcelable by hand so
 * the price can be written to and rebuilt from a Parcel.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import android.os.Parcel
import android.os.Parcelable
import app.resources5.Currencies
import java.util.Currency

data class ZalsaLorPrice(
        val amount: Double = 0.0,
        val currency: Currency = Currencies.euro,
        val formattedPrice: String = ""
) : Parcelable {

    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeSerializable(currency)
        dest.writeString(formattedPrice)
    }

    class Creator : Parcelable.Creator<ZalsaLorPrice> {
        /**
         * The !! throws if the parcel holds a null string at the formattedPrice position.
         */
        override fun createFromParcel(parcel: Parcel): ZalsaLorPrice
                = ZalsaLorPrice(parcel.readDouble(),
                        parcel.readSerializable() as Currency,
                        parcel.readString()!!)
        override fun newArray(size: Int): Array<ZalsaLorPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ZalsaLorPrice> = Creator()
    }
}
