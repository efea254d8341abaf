/*
 * Holds a banner title, body text and a list of PeldarexAction entries, and moves them through an
 * Android Parcel. The layout matches InfoItem's: two strings, the action count, then each action
 * written inline. CREATOR reads them back in that order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction

data class ItemScreenBanner(val title: String = "",
                            val body: String = "",
                            val actions: List<PeldarexAction> = emptyList()) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        // Size first, then each action without a null marker
        dest.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
    }

    companion object {

        /**
         * Uses the same values as the constructor defaults, so ItemScreenBanner() equals EMPTY
         * under data class equality.
         */
        val EMPTY = ItemScreenBanner("", "", emptyList())

        @JvmField
        val CREATOR: Parcelable.Creator<ItemScreenBanner> = object : Parcelable.Creator<ItemScreenBanner> {
            // Each action is rebuilt with PeldarexAction.CREATOR because writeToParcel stores no
            // class name for them.
            override fun createFromParcel(source: Parcel): ItemScreenBanner = ItemScreenBanner(
                    title = source.readString()!!,
                    body = source.readString()!!,
                    actions = source.readInt().let { size ->
                        ArrayList<PeldarexAction>(size).apply { repeat(size) { add(PeldarexAction.CREATOR.createFromParcel(source)) } }
                    }
            )

            override fun newArray(size: Int): Array<ItemScreenBanner?> = arrayOfNulls(size)
        }
    }
}
