/*
 * Represents one address search suggestion, either an address or a container that holds
 * addressCount addresses. It converts itself to and from a Parcel, with the fields in declaration
 * order.
 */
package com.peldarex.android.core.common.entity.address

import android.os.Parcel
import android.os.Parcelable

data class AddressSuggestion(
    val id: String = "",
    val type: AddressSuggestionType = AddressSuggestionType.ADDRESS,
    val text: String = "",
    val description: String = "",
    val addressCount: Int = 0,
) : Parcelable {
    /**
     * Must read in the order writeToParcel writes. Every string is asserted non-null because the
     * writer only writes non-null properties. A type name that matches no constant makes valueOf
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AddressSuggestionType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Stores the constant name, such as "CONTAINER", not the lowercase type string that from()
        // matches.
        parcel.writeString(type.name)
        parcel.writeString(text)
        parcel.writeString(description)
        parcel.writeInt(addressCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddressSuggestion> {
        override fun createFromParcel(parcel: Parcel): AddressSuggestion {
            return AddressSuggestion(parcel)
        }

        override fun newArray(size: Int): Array<AddressSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
