/*
 * Tutorial state that is parcelled as its constant name and restored by looking that name up with
 * valueOf.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Paypal email tutorial state.
 */
enum class PayPalEmailTutorialState : Parcelable {
    UNDEFINED, ENTERED, REMOVED;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalEmailTutorialState> =
            object : Parcelable.Creator<PayPalEmailTutorialState> {
                // A null string fails the !! check, and a name that matches no constant makes
                // valueOf throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel): PayPalEmailTutorialState =
                    PayPalEmailTutorialState.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<PayPalEmailTutorialState?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
