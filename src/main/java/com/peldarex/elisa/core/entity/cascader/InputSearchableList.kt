/*
 * Describes a searchable list input by its label, type, placeholder text and url, and passes it
 * through an Android Parcel as four strings.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputSearchableList(
    override var label: String,
    override var inputType: String,
    val placeholder: String,
    val url: String
) : InputBaseType(label, inputType, InputBaseType.InputTypes.SEARCHABLE_LIST), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputSearchableList> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Reads the four strings in the exact order writeToParcel wrote them. Swapping any
                // two would swap field values without an error, and a null string throws at !!.
                InputSearchableList(
                    readString()!!, readString()!!, readString()!!, readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InputSearchableList>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(inputType)
            writeString(placeholder)
            writeString(url)
        }
    }
}
