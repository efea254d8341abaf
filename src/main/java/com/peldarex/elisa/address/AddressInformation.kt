/*
 * Carries the inputs for an address step across Parcel boundaries: an optional address, required
 * field names, the source type, edit and seller flags, checkout type and item id. writeToParcel
 * fixes the field order that CREATOR must read back.
 */
package com.peldarex.elisa.address

import addressmodule.AddressInformationCreator
import addressmodule.AddressSourceType
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Address

data class AddressInformation(
    val address: Address?,
    val requiredFields: List<String?>,
    val dialogAction: AddressSourceType,
    val isCountryEditable: Boolean,
    val isSeller: Boolean,
    val checkoutType: String,
    val itemId: String,
) : Parcelable {
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeParcelable(address, flags)
        out.writeStringList(requiredFields)
        // The enum is written as its name string and the booleans as 1 or 0 ints; for example,
        // isSeller true writes 1.
        out.writeString(dialogAction.name)
        out.writeInt(if (isCountryEditable) 1 else 0)
        out.writeInt(if (isSeller) 1 else 0)
        out.writeString(checkoutType)
        out.writeString(itemId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressInformation> = AddressInformationCreator(0)
    }
}
