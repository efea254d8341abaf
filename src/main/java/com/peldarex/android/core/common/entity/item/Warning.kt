/*
 * Parcels a warning made of icon id, title, message and a call to action, writing the three
 * strings and then the action, and reading them back in that order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.component.ComponentCta

data class Warning(
    val iconId:  String = "",
    val title:   String = "",
    val message: String = "",
    val cta:     ComponentCta = ComponentCta.NONE) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(iconId)
        writeString(title)
        writeString(message)
        // The action cannot be null and defaults to ComponentCta.NONE, so it is always written and
        // the reader always consumes it.
        cta.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Warning> {
        override fun createFromParcel(source: Parcel) =
            with(source) {
                Warning(readString()!!, readString()!!, readString()!!, ComponentCta.CREATOR.createFromParcel(this))
            }

        override fun newArray(size: Int): Array<Warning?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Warning> = Creator()
    }
}
