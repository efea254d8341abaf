/*
 * Holds an alert that names an activity with string parameters, and writes it to an Android Parcel
 * that CREATOR reads back in the same field order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ActivityAlert(
        val id: String,
        val title: String,
        val body: String,
        val activity: String,
        val params: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(body)
            writeString(activity)
            writeInt(params.size)
            // The map is written as its size followed by alternating key and value strings, e.g.
            // {a=1, b=2} becomes 2, a, 1, b, 2.
            params.forEach { (name, value) ->
                writeString(name)
                writeString(value)
            }
        }
    }

    companion object {

        const val MAKE_OFFER = "make_offer"


        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityAlert> {
            override fun createFromParcel(parcel: Parcel): ActivityAlert {
                return ActivityAlert(
                        id = parcel.readString()!!,
                        title = parcel.readString()!!,
                        body = parcel.readString()!!,
                        activity = parcel.readString()!!,
                        params = (1..parcel.readInt()).map {
                            // The key is read before the value to match the write order, and toMap
                            // keeps the entries in the order they were read.
                            parcel.readString()!! to parcel.readString()!!
                        }.toMap()
                )
            }

            override fun newArray(size: Int): Array<ActivityAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
