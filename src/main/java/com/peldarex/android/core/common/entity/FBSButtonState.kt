/*
 * Immutable button text, type and two colour ints that can be written to and read from a Parcel.
 * writeToParcel writes the fields in a fixed order and createFromParcel reads them back in that
 * same order. The button type is stored by the FBSButtonType creator and its own writeToParcel.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.FBSButtonType

data class FBSButtonState(
    val buttonText: String,
    val buttonType: FBSButtonType,
    val textColor: Int,
    val backgroundColor: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FBSButtonState> {

        override fun createFromParcel(parcel: Parcel): FBSButtonState {
            // Reads text, type, text colour and background colour in the order they were written.
            // Changing this order on one side only would misread every later field.
            return FBSButtonState(
                buttonText = parcel.readString()!!,
                buttonType = FBSButtonType.CREATOR.createFromParcel(parcel),
                textColor = parcel.readInt(),
                backgroundColor = parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FBSButtonState>(size)
    }

    override fun describeContents() = 0

    /**
     * run makes dest the receiver, so the writes below go to the same Parcel and the block returns
     * Unit.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(buttonText)
        buttonType.writeToParcel(dest, flags)
        writeInt(textColor)
        writeInt(backgroundColor)
    }
}
