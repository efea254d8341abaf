/*
 * Holds a condition option with id, label and description, and parcels it as three strings in that
 * order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class AvailableCondition(
    val id: String = "",
    val label: String = "",
    val description: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableCondition> =
            object : Parcelable.Creator<AvailableCondition> {
                override fun createFromParcel(source: Parcel): AvailableCondition {
                    // Arguments are positional, so the three reads must match the write order of
                    // id, label, description.
                    return AvailableCondition(source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<AvailableCondition?> {
                    return arrayOfNulls(size)
                }
            }
        /**
         * Placeholder whose id marks the absence of a condition; its label and description stay
         * empty.
         */
        val NONE = AvailableCondition("no_item_condition")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(description)
    }
}
