/*
 * Pairs a country name with its code and makes the pair Parcelable, with createFromParcel reading
 * the two strings back in the order writeToParcel writes them: name first, then code.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcel
import android.os.Parcelable

public data class ValidCountry(
    val country: String = "",
    val countryCode: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(countryCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ValidCountry> = object : Parcelable.Creator<ValidCountry> {
            override fun createFromParcel(parcel: Parcel): ValidCountry {
                // Swapping these two reads would silently exchange name and code, since both are
                // plain strings.
                val country = parcel.readString()!!
                val countryCode = parcel.readString()!!
                return ValidCountry(country, countryCode)
            }

            override fun newArray(size: Int): Array<ValidCountry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
