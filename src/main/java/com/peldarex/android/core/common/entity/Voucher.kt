/*
 * Carries a voucher's codes, headings, texts, expiry and whether it can be applied, and parcels
 * them field by field so CREATOR can rebuild an equal Voucher by reading in the same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class Voucher(
    val id: String = "",
    val code: String = "",
    val headingOne: String = "",
    val headingTwo: String = "",
    val description: String = "",
    val info: String = "",
    val dateExpires: DateTime? = null,
    var canApply: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(headingOne)
        dest.writeString(headingTwo)
        dest.writeString(description)
        dest.writeString(info)
        // The nullable Joda DateTime is written as a Serializable object, which also covers null,
        // and is cast back to DateTime? on read.
        dest.writeSerializable(dateExpires)
        dest.writeInt(if (canApply) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(parcel: Parcel): Voucher {
                // The string fields are non-null in this class, so each readString is asserted
                // with !!. The reads must follow writeToParcel exactly, ending with the canApply
                // int.
                return Voucher(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime?,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }
        }
    }
}
