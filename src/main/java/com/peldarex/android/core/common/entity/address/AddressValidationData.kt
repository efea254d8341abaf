/*
 * Carries the context for an address check (ids, a message, a payment flag, an address and a
 * dialog action) and converts it to and from a Parcel. Strings are written directly, and the
 * writer may pass null. Each nullable non-string value is written after a presence int, which the
 * reader checks first.
 */
package com.peldarex.android.core.common.entity.address

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.Address

data class AddressValidationData(
    val ownUserId: String?,
    val itemId: String?,
    val activityId: String?,
    val message: String?,
    val isPayPal: Boolean?,
    var address: Address?,
    val dialogAction: DialogAction?,
) : Parcelable {
    /**
     * Left-to-right argument evaluation keeps the reads aligned with the writes. For example,
     * isPayPal=false is written as 1 then 0 and read back as false, while null is written as a
     * single 0. The dialog action name is asserted non-null because it is written only when
     * present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DialogAction.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ownUserId)
        parcel.writeString(itemId)
        parcel.writeString(activityId)
        parcel.writeString(message)
        if (isPayPal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPayPal) 1 else 0)
        }
        // The property is a var, so it is copied into a local to let the null check smart-cast it
        // for the write.
        val address = this.address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (dialogAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(dialogAction.name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddressValidationData> {
        override fun createFromParcel(parcel: Parcel) = AddressValidationData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AddressValidationData>(size)
    }
}
