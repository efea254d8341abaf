/*
 * Carries cancellation details (type, reason, message and an optional User) with the id and
 * mediaUrl it overrides from BasicEntity, and parcels them. writeToParcel writes five strings and
 * then a user flag, and CREATOR reads them back in that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.User

data class CancelInfo(override var id: String = "",
                      override var mediaUrl: String = "",
                      var type: String? = null,
                      var reason: String? = null,
                      var message: String? = null,
                      var user: User? = null) : BasicEntity(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelInfo> = object : Parcelable.Creator<CancelInfo> {
            override fun createFromParcel(input: Parcel): CancelInfo {
                // The !! on id and mediaUrl throws if a null string is read, but writeToParcel
                // only ever writes these non-null properties.
                return CancelInfo(input.readString()!!, input.readString()!!, input.readString(), input.readString(), input.readString(), if (input.readInt() == 0) null else User.CREATOR.createFromParcel(input))
            }

            override fun newArray(size: Int): Array<CancelInfo?> {
                return arrayOfNulls<CancelInfo>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(mediaUrl)
        out.writeString(type)
        out.writeString(reason)
        out.writeString(message)
        // Copied to a local because user is a mutable property, which cannot be smart-cast after
        // the null check.
        val userNonNull = user
        if (userNonNull == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userNonNull.writeToParcel(out, flags)
        }
    }
}
