/*
 * A ZalreTraRow whose text is joined by a reason code and a nested CancelMessage, all parcelled
 * together; describeContents is inherited from ZalreTraRow.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CancelReason(val reason: String,
                        override val text: String,
                        val message: CancelMessage) : ZalreTraRow(text), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelReason> = object : Parcelable.Creator<CancelReason> {
            override fun createFromParcel(input: Parcel): CancelReason {
                return CancelReason(input.readString()!!, input.readString()!!, CancelMessage.CREATOR.createFromParcel(input))
            }

            override fun newArray(size: Int): Array<CancelReason?> {
                return arrayOfNulls<CancelReason>(size)
            }
        }
    }

    /**
     * Replaces the parent's write without calling it, so text is written once, after reason,
     * matching createFromParcel's read order; the message follows inline.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reason)
        out.writeString(text)
        message.writeToParcel(out, flags)
    }
}
