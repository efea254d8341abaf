/*
 * Holds an item's listing data: currency, price, title, listed and updated times, and the other
 * user's name and seller flag. It is parceled field by field. writeToParcel and CREATOR must keep
 * the same order. The DateTime values travel as Serializable objects.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ListInfo(
    var currency: String = "",
    var itemPrice: Double = 0.0,
    var dateListed: DateTime = DateTime(0L),
    var otherUserName: String = "",
    var dateUpdate: DateTime? = null,
    var isOtherUserSeller: Boolean = false,
    var itemTitle: String = ""
) : Parcelable, SeenState, UserActivity {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(currency)
            writeDouble(itemPrice)
            writeSerializable(dateListed)
            writeString(otherUserName)
            writeSerializable(dateUpdate)
            writeInt(if (isOtherUserSeller) 1 else 0)
            writeString(itemTitle)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ListInfo> = object : Parcelable.Creator<ListInfo> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // The strings are asserted non-null. dateListed is cast to a non-null DateTime, so
                // a parcel holding null there throws. dateUpdate is cast to DateTime?, so a null
                // written for it reads back as null.
                ListInfo(readString()!!,
                    readDouble(),
                    readSerializable() as DateTime,
                    readString()!!,
                    readSerializable() as DateTime?,
                    readInt() != 0,
                    readString()!!)
            }

            override fun newArray(size: Int): Array<ListInfo?> = arrayOfNulls(size)
        }
    }
}
