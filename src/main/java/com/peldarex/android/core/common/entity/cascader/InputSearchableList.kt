/*
 * Searchable-list input whose kind is fixed to SEARCHABLE_LIST, carrying a placeholder and a url
 * besides the base label and inputType. It parcels four strings, and its Creator reads them back
 * positionally into the constructor.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputSearchableList(
    override var label: String,
    override var inputType: String,
    val placeholder: String,
    val url: String
) : InputBaseType(label, inputType, InputTypes.SEARCHABLE_LIST), Parcelable {

                                   override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
               dest.writeString(inputType)
        // The placeholder and url follow the base fields; the kind is not written, since the
        // constructor sets it.
        dest.writeString(placeholder)
                     dest.writeString(url)
                   }

       class Creator: Parcelable.Creator<InputSearchableList> {
        
            override fun createFromParcel(parcel: Parcel): InputSearchableList {
                // The reads match the constructor's parameter order, so label, inputType,
                // placeholder and url must stay in this sequence, and any null string throws at
                // !!.
                return InputSearchableList(
                             parcel.readString()!!,
                     parcel.readString()!!,
                             parcel.readString()!!,
                             parcel.readString()!!                            )
            }

            override fun newArray(size: Int): Array<InputSearchableList?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = Creator()
            val EMPTY = InputSearchableList    ( "", "", "", "")
    }
}
