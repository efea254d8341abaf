/*
 * Holds a delivery address as thirteen nullable strings plus a default flag, and makes it
 * Parcelable. writeToParcel writes nine strings, then the flag as an int, then four more strings.
 * The private constructor, called by CREATOR, reads them back in that same positional order.
 * Unlike the dialog items, it has no !!, so a null field is written and read back as null.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddress(
        var id: String?,
        var email: String?,
        var name: String?,
        var street: String?,
        var street2: String?,
        var city: String?,
        var postcode: String?,
        var countryCode: String?,
        var country: String?,
        var default: Boolean = false,
        var type: String?,
        var source: String?,
        var phoneCountryCode: String?,
        var phoneNumber: String?
) : Parcelable {

    /**
     * Arguments are positional: the tenth read is the flag. A new field must take the same slot
     * here and in writeToParcel, or every later value shifts.
     */
    private constructor(`in`: Parcel) : this(`in`.readString(), `in`.readString(),
            `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
            `in`.readString(), `in`.readString(), `in`.readString(), `in`.readInt() != 0,
            `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())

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
        // The flag sits between country and type; true writes 1, which reads back as true.
        dest.writeInt(if (default) 1 else 0)
        dest.writeString(type)
        dest.writeString(source)
        dest.writeString(phoneCountryCode)
        dest.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = object : Parcelable.Creator<DeliveryAddress> {
            override fun createFromParcel(`in`: Parcel): DeliveryAddress {
                return DeliveryAddress(`in`)
            }

            override fun newArray(size: Int): Array<DeliveryAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
