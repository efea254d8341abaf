/*
 * Holds a user name, a reason, a message and two flags about the own user, and makes them
 * Parcelable. writeToParcel writes the three strings and then the two flags as ints. The private
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class DealCancelledDialogItem(
        var userName: String = "",
        var reason: String = "",
        var message: String = "",
        var isOwnUserSeller: Boolean = false,
        var isCancelledByOwnUser: Boolean = false
) : Parcelable, UserActivity, SeenState {

    /**
     * Each readString() carries !! and throws if it reads null. The properties are non-null
     * Strings, so writeToParcel never writes null here.
     */
    private constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString()!!,
            `in`.readString()!!, `in`.readInt() != 0, `in`.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(reason)
        dest.writeString(message)
        // Each flag travels as an int: true writes 1, and 1 != 0 reads back as true.
        dest.writeInt(if (isOwnUserSeller) 1 else 0)
        dest.writeInt(if (isCancelledByOwnUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DealCancelledDialogItem> = object : Parcelable.Creator<DealCancelledDialogItem> {
            override fun createFromParcel(`in`: Parcel): DealCancelledDialogItem {
                return DealCancelledDialogItem(`in`)
            }

            override fun newArray(size: Int): Array<DealCancelledDialogItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
