/*
 * Holds one text-input definition and turns it into an Android Parcel and back. writeToParcel
 * writes label, inputType, the nested InputFormat, defaultValue, placeholder, description and
 * maxLength in that order, and createFromParcel reads them back in the same order, so the two must
 * change together. EMPTY is a blank instance with InputFormat.NONE and a maxLength of zero.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class SimpleText(
        override var label: String,
        override var inputType: String,
        val inputFormat: InputFormat,
        val defaultValue: String,
        val placeholder: String,
        val description: String,
        val maxLength: Int
) : InputBaseType(label, inputType, InputTypes.TEXT) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(inputType)
        // InputFormat writes its fields inline with no class name, so the reader must call
        // InputFormat.CREATOR directly at this same position.
        inputFormat.writeToParcel(dest, flags)
        dest.writeString(defaultValue)
        dest.writeString(placeholder)
        dest.writeString(description)
        dest.writeInt(maxLength)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<SimpleText> = object : Parcelable.Creator<SimpleText> {

            override fun createFromParcel(p: Parcel) : SimpleText {
                // Kotlin evaluates the arguments left to right, which matches the write order, and
                // a null string read here throws at its !!.
                return SimpleText(
                        p.readString()!!,
                        p.readString()!!,
                        InputFormat.CREATOR.createFromParcel(p),
                        p.readString()!!,
                        p.readString()!!,
                        p.readString()!!,
                        p.readInt()
                )
            }

            override fun newArray(size: Int): Array<SimpleText?> {
                return Array(size, {
                    null
                })
            }

        }

        val EMPTY : SimpleText = SimpleText("", "TEXT", InputFormat.NONE, "", "", "", 0)
    }
}
