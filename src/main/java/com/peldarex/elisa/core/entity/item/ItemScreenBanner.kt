/*
 * Holds a banner's title, body and actions and moves them through an Android Parcel as two
 * strings, an action count and then each action in turn, and the Parcel constructor reads them in
 * the same order, so both sides must change together.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction

@Suppress("Parcelize")
data class ItemScreenBanner(
        val title: String ="",
        val body: String = "",
        val actions: List<PeldarexAction> = emptyList()
): Parcelable {
    constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { PeldarexAction.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ItemScreenBanner> {
        override fun createFromParcel(parcel: Parcel): ItemScreenBanner = ItemScreenBanner(parcel)
        override fun newArray(size: Int): Array<ItemScreenBanner?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemScreenBanner> = Creator()

        /**
         * A shared instance with empty text and no actions, and as a data class it equals any
         * banner built from the defaults.
         */
        val EMPTY = ItemScreenBanner("", "", emptyList())
    }
}
