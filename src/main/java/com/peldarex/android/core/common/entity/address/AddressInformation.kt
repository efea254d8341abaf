/*
 * Groups an optional address with the fields a form requires, a dialog action, country-edit and
 * seller flags, and checkout identifiers. The class writes these values to a Parcel in one fixed
 * order, and the secondary constructor reads them back in that same order.
 */
package com.peldarex.android.core.common.entity.address

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Address

data class AddressInformation(
    val address: Address? = null,
    val requiredFields: List<String> = emptyList(),
    val dialogAction: DialogAction = DialogAction.NONE,
    val isCountryEditable: Boolean = false,
    val isSeller: Boolean = false,
    val checkoutType: String = "",
    val itemId: String = "",
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each one consumes the next parcel value. A leading
     * 0 means no address. Each !! throws if the list or a string is missing, so parcels must come
     * from writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList()!!,
        DialogAction.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This presence int tells the reader whether Address data follows.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(requiredFields)
        // The enum is stored by constant name. On read, a name with no matching constant makes
        // valueOf throw.
        parcel.writeString(dialogAction.name)
        // Each Boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isCountryEditable) 1 else 0)
        parcel.writeInt(if (isSeller) 1 else 0)
        parcel.writeString(checkoutType)
        parcel.writeString(itemId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddressInformation> {
        override fun createFromParcel(parcel: Parcel) = AddressInformation(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AddressInformation>(size)
    }
}
