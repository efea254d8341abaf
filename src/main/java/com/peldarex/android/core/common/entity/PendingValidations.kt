/*
 * Records which contact checks are still required, SMS and/or email, along with the email address,
 * and carries them through a Parcel. The two booleans are written as 1/0 ints, followed by the
 * email string, and CREATOR reads them back in that same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class PendingValidations(
    var isSmsRequired: Boolean = false,
    var isEmailRequired: Boolean = false,
    var email: String = ""
) : Parcelable {
    /**
     * Returns true if we need to validate either phone or email.
     */
    fun anyValidationPending(): Boolean = isSmsRequired || isEmailRequired

    override fun describeContents(): Int = 0

    /**
     * The field order here (SMS flag, email flag, email) is the format that createFromParcel
     * expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isSmsRequired) 1 else 0)
            writeInt(if (isEmailRequired) 1 else 0)
            writeString(email)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingValidations> =
            object : Parcelable.Creator<PendingValidations> {
                // Any non-zero int counts as true. email is non-null, so its slot should hold a
                // string; a null there makes `!!` throw.
                override fun createFromParcel(parcel: Parcel): PendingValidations {
                    return PendingValidations(
                        isSmsRequired = parcel.readInt() != 0,
                        isEmailRequired = parcel.readInt() != 0,
                        email = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PendingValidations?> =
                    arrayOfNulls(size)
            }
    }
}
