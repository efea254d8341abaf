/*
 * Parcelable base entity for a cascader input, carrying a label, an inputType string and an
 * InputTypes kind. writeToParcel and the nested Creator must agree on field order: three strings,
 * with the kind stored by its enum constant name.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

open class InputBaseType(
    @Transient open var label: String,
    @Transient open var inputType: String,
    open var type: InputTypes
) : Parcelable {

                override fun describeContents(): Int = 0
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int
                ) {
                               // The order is label, inputType, then kind name, and
                               // createFromParcel reads positionally, so reordering here means
                               // reordering there too.
                               dest.writeString(label)
               dest.writeString(inputType)
               dest.writeString(type.name)
}
        
           class Creator: Parcelable.Creator<InputBaseType> {
        
            override fun createFromParcel(parcel: Parcel): InputBaseType {
                // A null string throws at !!, and a kind name that is not an InputTypes constant
                // makes valueOf throw.
                return InputBaseType(                parcel.readString()!!,
                               parcel.readString()!!,
                                               InputTypes.valueOf(
                    parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<InputBaseType?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = Creator()
            val EMPTY = InputBaseType("", "", InputTypes.NONE)
                    }

    enum class InputTypes {
        GROUPED_LIST,
        SEARCHABLE_LIST,
        SIMPLE_LIST,
        TEXT,
        NONE
    }
}
