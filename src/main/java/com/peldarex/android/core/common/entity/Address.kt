/*
 * Represents a postal address with contact email and phone as a Room entity that Android
 * components can also pass around as a Parcelable. Room does not store the usage tag because it is
 * marked @Ignore, but parcels do carry it. The parcel format is positional: writeToParcel writes
 * the eleven strings and then the usage name in a fixed order, and Creator reads them back in the
 * same order. Any field added, removed or reordered must therefore change in both places together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import java.util.Locale

@Entity
data class Address(
        var id: String = "",
        var email: String = "",
        var name: String = "",
        var street: String = "",
        var secondStreet: String = "",
        var city: String = "",
        var postcode: String = "",
        var countryCode: String = "",
        var country: String = "",
        var phoneNumber: String = "",
        var phoneCountryCode: String = "",
        @Ignore var usage: AddressUsage = AddressUsage.UNDEFINED
) : Parcelable {
    // Constructor without the ignored usage field, which then defaults to UNDEFINED
    constructor(
            id: String = "",
            email: String = "",
            name: String = "",
            street: String = "",
            secondStreet: String = "",
            city: String = "",
            postcode: String = "",
            countryCode: String = "",
            country: String = "",
            phoneNumber: String = "",
            phoneCountryCode: String = ""
    ) : this(id, email, name, street, secondStreet, city, postcode, countryCode, country, phoneNumber,
            phoneCountryCode, AddressUsage.UNDEFINED)

    override fun describeContents(): Int = 0
    /**
     * Writes the values in constructor order so that Creator can pass them positionally to the
     * primary constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(email)
            writeString(name)
            writeString(street)
            writeString(secondStreet)
            writeString(city)
            writeString(postcode)
            writeString(countryCode)
            writeString(country)
            writeString(phoneNumber)
            writeString(phoneCountryCode)
            // Usage travels as its constant name, so reading it back relies on
            // AddressUsage.valueOf finding that name, which throws IllegalArgumentException
            // otherwise.
            writeString(usage.name)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
        /**
         * Builds an otherwise blank address that is preset to country code GB, with the country
         * name taken from Locale.UK in the device's default display language.
         */
        fun emptyUKAddress(usage: AddressUsage = AddressUsage.UNDEFINED): Address {
            return Address(
                    countryCode = "GB",
                    country = Locale.UK.displayCountry,
                    usage = usage)
        }
    }
    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each read is non-null asserted, so a null string in the parcel throws
            // NullPointerException rather than producing a partial Address.
            Address(
                    readString()!!, readString()!!, readString()!!, readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, readString()!!, readString()!!, readString()!!,
                AddressUsage.valueOf(readString()!!))
        }
        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }
}
