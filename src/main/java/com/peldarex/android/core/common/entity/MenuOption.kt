/*
 * Moves a menu option's type, label text and string parameters through an Android Parcel with
 * hand-written serialization. writeToParcel writes the type through MenuOptionType's own parcel
 * code, then the text, then the params count and pairs. Creator.createFromParcel must read the
 * same fields in exactly that order, or every later read gets the wrong data.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class MenuOption(
    val option: MenuOptionType = MenuOptionType.NONE,
    val text: String = "",
    val params: Map<String, String> = emptyMap(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        option.writeToParcel(dest, flags)
        dest.writeString(text)

        // Entry count first, then key/value pairs in iteration order
        dest.writeInt(params.size)
        params.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuOption> = Creator()
    }

    class Creator : Parcelable.Creator<MenuOption> {
        override fun newArray(size: Int): Array<MenuOption?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): MenuOption {
            // Hands off to the enum's creator, which reads the single name string that
            // option.writeToParcel wrote.
            val option = MenuOptionType.CREATOR.createFromParcel(parcel)
            // The !! throws if this parcel position holds a null string.
            val text = parcel.readString()!!

            val paramsSize = parcel.readInt()
            val params = mutableMapOf<String, String>()
            repeat(paramsSize) {
                // Kotlin evaluates the key argument before the assigned value, so the key is read
                // first, matching the write order.
                params[parcel.readString()!!] = parcel.readString()!!
            }

            return MenuOption(
                option = option,
                text = text,
                params = params,
            )
        }
    }
}
