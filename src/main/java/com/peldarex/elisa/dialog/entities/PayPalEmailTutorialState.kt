/*
 * A three-value tutorial state that parcels itself by constant name, so createFromParcel restores
 * it with valueOf. Renaming a constant makes valueOf throw for parcels written under the old name.
 */
package com.peldarex.elisa.dialog.entities

import android.os.Parcel
import android.os.Parcelable

enum class PayPalEmailTutorialState : Parcelable {
    UNDEFINED,
    ENTERED,
    REMOVED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PayPalEmailTutorialState> {
        override fun createFromParcel(parcel: Parcel): PayPalEmailTutorialState = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<PayPalEmailTutorialState?> = arrayOfNulls(size)
    }
}
