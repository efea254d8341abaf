/*
 * Carries a listing's currency, price, listing and update times, the other user's name and role,
 * and the item title, and moves them between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, with dates as serialized objects. Creator reads them
 * back in exactly that sequence and passes them to the constructor.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ListInfo (
        var currency : String = "",
        var itemPrice : Double = 0.0,
        var dateListed : DateTime = DateTime(0L),
        var otherUserName : String = "",
        var dateUpdate : DateTime? = null,
        var isOtherUserSeller : Boolean = false,
        var itemTitle : String = "") : Parcelable, SeenState, UserActivity {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
        writeDouble(itemPrice)
        writeSerializable(dateListed)
        writeString(otherUserName)
        // This value may be null. Creator casts what it reads to a nullable DateTime, so a null
        // value survives the round trip.
        writeSerializable(dateUpdate)
        writeInt((if (isOtherUserSeller) 1 else 0 ))
        writeString(itemTitle)
    }

    class Creator : Parcelable.Creator<ListInfo> {
        override fun createFromParcel(source: Parcel): ListInfo  = with(source) {
            ListInfo(readString()!!,
                    readDouble(),
                    readSerializable() as DateTime,
                    readString()!!,
                    readSerializable() as DateTime?,
                    readInt() != 0,
                    readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ListInfo> = Creator()
    }
}
