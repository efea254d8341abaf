/*
 * Pairs a display text with a list of PeldarexAction entries and makes the pair Parcelable.
 * writeToParcel writes the text, then the action count, then each action. The Creator reads them
 * back in that same order, using PeldarexAction.CREATOR for each entry.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.PeldarexAction

data class Link(
    val text: String = "",
    val action: List<PeldarexAction> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(action.size)
        for (peldarexAction in action) {
            peldarexAction.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(source: Parcel): Link {
            val text = source.readString()
            // The count written before the actions tells the reader how many PeldarexAction
            // entries to read. The list is pre-sized to that count.
            val actionCount = source.readInt()
            val actions = ArrayList<PeldarexAction>(actionCount)
            repeat(actionCount) {
                actions.add(PeldarexAction.CREATOR.createFromParcel(source))
            }
            return Link(
                text!!,
                actions
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }
}
