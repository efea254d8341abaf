/*
 * Holds five toolbar settings (background from and to colors, an angle, text color and text) and
 * moves them between Android components as a Parcelable; writeToParcel and the nested Creator must
 * use the same field order.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable

data class BillboardUISettings(
        val toolbarBackgroundFromColor: String,
        val toolbarBackgroundToColor: String,
        val toolbarBackgroundAngle: Int,
        val toolbarTextColor: String,
        val toolbarText: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toolbarBackgroundFromColor)
        parcel.writeString(toolbarBackgroundToColor)
        parcel.writeInt(toolbarBackgroundAngle)
        parcel.writeString(toolbarTextColor)
        parcel.writeString(toolbarText)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BillboardUISettings> {
        override fun createFromParcel(parcel: Parcel): BillboardUISettings {
            // Reads the fields in exactly the order writeToParcel wrote them, two strings, an int,
            // then two strings; a null string read back throws at the !! check.
            return BillboardUISettings(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BillboardUISettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillboardUISettings> = Creator()
    }
}
