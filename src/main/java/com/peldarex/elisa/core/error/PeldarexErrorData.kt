package com.peldarex.elisa.core.error

import parcel.ParcelCreators
import android.os.Parcel
import android.os.Parcelable

/**
 * Data class equality over all four fields feeds PeldarexError.equals and hashCode.
 */
data class PeldarexErrorData (

    /** The id of the item causing the error. */
    val itemId : String?,

    /** The user id of the user causing the error */
    val userId: String?,

    /** The username of the user causing the error */
    val username: String?,

    /** The email of the user causing the error */
    val email: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four nullable strings written in declaration order; the reader must take them in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(userId)
        out.writeString(username)
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldarexErrorData> = ParcelCreators(16)
    }
}
