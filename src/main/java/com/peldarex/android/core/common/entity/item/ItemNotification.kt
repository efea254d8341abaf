/*
 * Holds three strings, an id, an activity id and a type, each defaulting to empty. It parcels them
 * as three strings in that fixed order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemNotification(val id : String = "",
                            val activityId : String = "",
                            val type: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemNotification> = object : Parcelable.Creator<ItemNotification> {
            // Fields are read by position, so swapping two writeString calls in writeToParcel
            // without matching here would silently exchange id and activityId.
            override fun createFromParcel(source: Parcel): ItemNotification = ItemNotification(
                    id = source.readString()!!,
                    activityId = source.readString()!!,
                    type = source.readString()!!)

            override fun newArray(size: Int): Array<ItemNotification?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(activityId)
        dest.writeString(type)
    }
}
