/*
 * Maps string ids to dialog kinds. `from` falls back to `STANDARD` for null or unmatched ids,
 * whereas parceling stores the enum constant's `name`, not its `type` string.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DialogType(val type: String) : Parcelable {

    STANDARD(""),
    PRIVATE_MESSAGE("pm_1"),
    PRIVATE_MESSAGE_2("pm_2"),
    PRIVATE_MESSAGE_3("pm_3");

    companion object {

        /**
         * This is a linear match on `type`. For example, "pm_2" gives `PRIVATE_MESSAGE_2`, and
         * null or an unknown id gives `STANDARD`.
         */
        fun from(id: String?): DialogType {
            return entries.firstOrNull { it.type == id } ?: STANDARD
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DialogType> = object : Parcelable.Creator<DialogType> {
            override fun newArray(size: Int): Array<DialogType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): DialogType {
                // `valueOf` expects the constant name written by `writeToParcel`. It throws
                // IllegalArgumentException for an unknown name, and `!!` throws on null.
                return valueOf(source.readString()!!)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
