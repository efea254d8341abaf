/*
 * Holds a user name, a reason, a message and two flags, and parcels them as three strings followed
 * by two booleans stored as ints, in constructor order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class DealCancelledDialogItem constructor(
    var userName: String = "",
    var reason: String = "",
    var message: String = "",
    var isOwnUserSeller: Boolean = false,
    var isCancelledByOwnUser: Boolean = false
) : Parcelable, SeenState, UserActivity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator must read in this order. The two flags are both ints, so swapping their reads would
     * silently swap isOwnUserSeller and isCancelledByOwnUser.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(reason)
        parcel.writeString(message)
        parcel.writeInt(if (isOwnUserSeller) 1 else 0)
        parcel.writeInt(if (isCancelledByOwnUser) 1 else 0)
    }

    class Creator : Parcelable.Creator<DealCancelledDialogItem> {
        override fun createFromParcel(parcel: Parcel): DealCancelledDialogItem {
            // readString()!! throws NullPointerException if a null string was written in that
            // slot.
            return DealCancelledDialogItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DealCancelledDialogItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCancelledDialogItem> = Creator()
    }
}
