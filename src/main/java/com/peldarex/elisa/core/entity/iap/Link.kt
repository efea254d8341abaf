/*
 * A text label with a list of PeldarexAction entries, written to a Parcel as the text, then the
 * action count, then each action.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction

data class Link(val text: String = "",
                val action: List<PeldarexAction> = emptyList()): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Link> {
            // text is asserted non-null because the write side writes the non-null property. The
            // count read first decides how many actions are parsed, so a count of 0 gives an empty
            // list.
            override fun createFromParcel(parcel: Parcel) = Link(parcel.readString()!!,
                                                                 mutableListOf<PeldarexAction>().apply {
                                                                     repeat(parcel.readInt()) { add(PeldarexAction.CREATOR.createFromParcel(parcel)) }
                                                                 })

            override fun newArray(size: Int) = arrayOfNulls<Link>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(action.size)
        action.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0
}
