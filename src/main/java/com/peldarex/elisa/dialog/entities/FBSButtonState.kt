/*
 * Parcelable snapshot of one floating bottom sheet button: its label, its FBSButtonType and two
 * colour resource ids that FloatingBottomSheet resolves when it styles the button. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.peldarex.elisa.dialog.entities

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.FBSButtonType

data class FBSButtonState(
    val buttonText: String,
    val buttonType: FBSButtonType,
    val textColor: Int,
    val backgroundColor: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(FBSButtonType::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeParcelable(buttonType, flags)
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
    }

    companion object CREATOR : Parcelable.Creator<FBSButtonState> {
        override fun createFromParcel(parcel: Parcel): FBSButtonState = FBSButtonState(parcel)
        override fun newArray(size: Int): Array<FBSButtonState?> = arrayOfNulls(size)
    }
}
