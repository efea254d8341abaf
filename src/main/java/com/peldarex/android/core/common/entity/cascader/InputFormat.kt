/*
 * Enum of input formats, each tied to a format string, that parcels itself by its constant name
 * and is rebuilt with valueOf on read.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

enum class InputFormat(val format: String) : Parcelable {


    EMAIL("email"),
    PHONE("phone"),
    NONE(""),
    ;

            override fun describeContents(): Int = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(this.name)
    }

       class Creator: Parcelable.Creator<InputFormat> {
        
            override fun createFromParcel(parcel: Parcel): InputFormat {
                return InputFormat.valueOf(                    
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InputFormat?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = Creator()
            fun from(format: String?): InputFormat {
                // Linear search by format string: "phone" yields PHONE, while null or an unmatched
                // value such as "fax" falls back to NONE.
                return entries.firstOrNull { it.format == format } ?: NONE
            }
                    }
}
