/*
 * Holds a payment negotiation state and two flags, and makes them Parcelable. The enum is written
 * by its name and the flags as 0/1 ints. The private constructor, used by CREATOR, reads the same
 * three values in the same order to rebuild the item.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class DealSuccessfulDialogItem(
        var payPalNegotiationState: Dialog.PaymentNegotiationState = Dialog.PaymentNegotiationState.None,
        var isOwnUserSeller: Boolean = false,
        var hideDealInstructions: Boolean = false
) : Parcelable, UserActivity, SeenState {

    /**
     * valueOf throws IllegalArgumentException for any string that is not exactly one constant's
     * name, so the first parcelled value must be a name written by writeToParcel.
     */
    private constructor(`in`: Parcel) : this(
            Dialog.PaymentNegotiationState.valueOf(`in`.readString()!!),
            `in`.readInt() != 0, `in`.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing name rather than ordinal keeps the read independent of the order of the enum
        // constants.
        dest.writeString(payPalNegotiationState.name)
        dest.writeInt(if (isOwnUserSeller) 1 else 0)
        dest.writeInt(if (hideDealInstructions) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DealSuccessfulDialogItem> = object : Parcelable.Creator<DealSuccessfulDialogItem> {
            override fun createFromParcel(`in`: Parcel): DealSuccessfulDialogItem {
                return DealSuccessfulDialogItem(`in`)
            }

            override fun newArray(size: Int): Array<DealSuccessfulDialogItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
