/*
 * Pairs a country name with its country code and flattens both strings to a Parcel, name first.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable

data class ValidCountry(
        val country: String,
        val countryCode: String
): Parcelable {
    /**
     * Builds a country with an empty name and an empty code.
     */
    @Suppress("unused")
    constructor() : this("", "")

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeString(countryCode)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ValidCountry> = object : Parcelable.Creator<ValidCountry> {
            override fun createFromParcel(parcel: Parcel): ValidCountry {
                // Kotlin evaluates arguments left to right, so the first string read becomes
                // country and the second countryCode, matching writeToParcel. Both were written
                // from non-null fields, so the assertions hold for such parcels.
                return ValidCountry(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ValidCountry?> = arrayOfNulls(size)
        }
    }
}
