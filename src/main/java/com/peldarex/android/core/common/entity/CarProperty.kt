/*
 * Carries a car property id with an optional name and icon id, and moves it through a Parcel by
 * writing id, name and iconId in that order and reading them back in the same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class CarProperty(
    var id: String,
    var name: String? = "",
    var iconId: String? = ""
) : Parcelable {

    /**
     * This secondary form sets iconId to an empty string.
     */
    constructor(id: String, name: String? = "") : this(id, name, "")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(iconId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarProperty> {
            override fun createFromParcel(parcel: Parcel): CarProperty {
                // Only id is asserted non-null, so name and iconId may come back null.
                return CarProperty(
                    id = parcel.readString()!!,
                    name = parcel.readString(),
                    iconId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CarProperty?> = arrayOfNulls(size)
        }
    }
}
