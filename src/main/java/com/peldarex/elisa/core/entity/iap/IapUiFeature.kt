/*
 * Styling for a purchase button: gradient end colours and angle, text colour and label text,
 * copied through a Parcel as four strings and an int in declaration order.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IapUiFeature(var backgroundGradientFromColour: String? = null,
                        var backgroundGradientToColour: String? = null,
                        var backgroundGradientAngle: Int = 0,
                        var buttonTextColour: String? = null,
                        var viewText: String = ""): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IapUiFeature> {
            // Reads in the order writeToParcel writes. The colour strings may come back null,
            // while viewText is asserted non-null because the write side always writes the
            // non-null property.
            override fun createFromParcel(parcel: Parcel) = IapUiFeature(parcel.readString(),
                                                                         parcel.readString(),
                                                                         parcel.readInt(),
                                                                         parcel.readString(),
                                                                         parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<IapUiFeature>(size)
        }
    }

    /**
     * Any change to this field order must be mirrored in createFromParcel, or later fields will be
     * read from the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundGradientFromColour)
        parcel.writeString(backgroundGradientToColour)
        parcel.writeInt(backgroundGradientAngle)
        parcel.writeString(buttonTextColour)
        parcel.writeString(viewText)
    }

    override fun describeContents() = 0
}
