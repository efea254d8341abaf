/*
 * Enumerates dialog kinds keyed by a string code, maps incoming codes back to an entry, and
 * parcels each entry by its constant name.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DialogType(val type: String) : Parcelable {

    STANDARD(""),
    PRIVATE_MESSAGE("pm_1"),
    PRIVATE_MESSAGE_2("pm_2"),
    PRIVATE_MESSAGE_3("pm_3");

    override fun describeContents(): Int = 0

    /**
     * The constant name is written here, not the `type` code, and `valueOf` on the read side
     * throws `IllegalArgumentException` for a name no entry has.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        /**
         * Returns the first entry whose code equals `id`, for example "pm_2" gives
         * `PRIVATE_MESSAGE_2`, while null or "pm_9" falls back to `STANDARD`.
         */
        fun from(id: String?): DialogType = DialogType.entries.firstOrNull { it.type == id } ?: STANDARD

        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogType> {
            override fun createFromParcel(parcel: Parcel): DialogType {
                return DialogType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DialogType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
