/*
 * Holds one postal and contact address as a Room entity that can be put in a Parcel.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import com.peldarex.android.core.common.entity.AddressUsage

/**
 * Every field defaults to an empty string and usage to UNDEFINED.
 */
@Entity
@Parcelize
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
    var usage: AddressUsage = AddressUsage.UNDEFINED
) : Parcelable {
}
