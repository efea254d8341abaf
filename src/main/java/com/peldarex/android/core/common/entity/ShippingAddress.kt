/*
 * Holds a mutable shipping address with optional contact and phone details and a default flag, and
 * moves it through an Android Parcel. writeToParcel writes thirteen strings with the flag as an
 * int in tenth place, and Creator reads them back positionally in that exact order. Adding,
 * removing or reordering a field means changing both lists together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a nullable var or has a default, so ShippingAddress() builds an empty address.
 * Since these are vars in a data class, equals and hashCode change whenever a field is reassigned.
 */
data class ShippingAddress(
    var id: String? = null,
    var email: String? = null,
    var name: String? = null,
    var street: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var postcode: String? = null,
    var countryCode: String? = null,
    var country: String? = null,
    var default: Boolean = false,
    var type: String? = null,
    var source: String? = null,
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(email)
        dest.writeString(name)
        dest.writeString(street)
        dest.writeString(street2)
        dest.writeString(city)
        dest.writeString(postcode)
        dest.writeString(countryCode)
        dest.writeString(country)
        // The flag sits between country and type in the stream, so it stays the tenth value read
        // in createFromParcel.
        dest.writeInt((if (default) 1 else 0))
        dest.writeString(type)
        dest.writeString(source)
        dest.writeString(phoneCountryCode)
        dest.writeString(phoneNumber)
    }

    class Creator : Parcelable.Creator<ShippingAddress> {
        override fun createFromParcel(parcel: Parcel): ShippingAddress {
            // These fourteen arguments map by position to the constructor: nine strings, then the
            // flag from readInt, then four more strings. Any null string stays null here.
            return ShippingAddress(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingAddress?> {
            // Returns an array of nulls of the requested size for the framework to fill in.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = Creator()
    }
}
