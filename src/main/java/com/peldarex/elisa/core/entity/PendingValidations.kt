/*
 * Records whether SMS and email validation are still required, along with an email string. In a
 * Parcel it is two ints for the flags followed by the email. The Parcel constructor reads these
 * back in the same order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

class PendingValidations(
    val email: String,
    val isSmsRequired: Boolean,
    val isEmailRequired: Boolean
) : Parcelable {

    /**
     * Named arguments are evaluated in the order written here, not in declaration order. So the
     * SMS flag, the email flag and then the email are read, matching writeToParcel. A null email
     * read back becomes "".
     */
    constructor(parcel: Parcel) : this(
        isSmsRequired = parcel.readInt() == 1,
        isEmailRequired = parcel.readInt() == 1,
        email = parcel.readString().orEmpty()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingValidations) return false
        if (isSmsRequired != other.isSmsRequired) return false
        if (isEmailRequired != other.isEmailRequired) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSmsRequired.hashCode()
        result = 31 * result + isEmailRequired.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String =
        "PendingValidations(isSmsRequired=$isSmsRequired, isEmailRequired=$isEmailRequired, email=$email)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader treats only 1 as true, so these writes must stay 1 or 0.
        out.writeInt(if (isSmsRequired) 1 else 0)
        out.writeInt(if (isEmailRequired) 1 else 0)
        out.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<PendingValidations> {
        override fun createFromParcel(parcel: Parcel): PendingValidations =
            PendingValidations(parcel)

        override fun newArray(size: Int): Array<out PendingValidations?> = arrayOfNulls(size)
    }
}
