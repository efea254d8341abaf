/*
 * Describes a selectable condition by id, label and description, parcels those three strings in a
 * fixed order, and offers a preset NONE entry that carries only an id and leaves label and
 * description empty.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class AvailableCondition(
    val id: String = "",
    val label: String = "",
    val description: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<AvailableCondition> {
        /**
         * The three reads map by position to id, label and description as written above; the
         * non-null assertions rely on writeToParcel writing only non-null Kotlin strings.
         */
        override fun createFromParcel(parcel: Parcel): AvailableCondition =
            AvailableCondition(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AvailableCondition?> = arrayOfNulls(size)
    }

    companion object {

        val NONE = AvailableCondition(id = "no_item_condition")

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableCondition> = Creator()
    }
}
