/*
 * Describes a carousel of discover items and round-trips it through a Parcel. The strings, the
 * item list, the see-all flag and text, and the action list are written in a fixed order that
 * Creator reads back identically. Items go through writeParcelable so each one keeps its concrete
 * class, while actions are written inline.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.PeldarexAction

data class Carousel(var style: String = "",
    var type: String = "",
    var label: String = "",
    var items: List<DiscoverItem> = listOf(),
    var showSeeAllButton: Boolean = false,
    var seeAllButtonText: String = "",
    var actions: List<PeldarexAction> = listOf()) : DiscoverItem() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(style)
        dest.writeString(type)
        dest.writeString(label)
        dest.writeInt(items.size)
        for (item in items) {
            // writeParcelable records the item's class name, so each subclass of DiscoverItem
            // comes back as that same subclass on read.
            dest.writeParcelable(item, flags)
        }
        // The flag is stored as an int, 1 for true and 0 for false, and the read treats any
        // nonzero value as true.
        dest.writeInt(if (showSeeAllButton) 1 else 0)
        dest.writeString(seeAllButtonText)
        dest.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Carousel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): Carousel {
            val style = source.readString()!!
            val type = source.readString()!!
            val label = source.readString()!!
            val itemCount = source.readInt()
            val items = ArrayList<DiscoverItem?>(itemCount)
            repeat(itemCount) {
                // The class loader lets readParcelable find each item's CREATOR, and its nullable
                // result is why the list is cast to List<DiscoverItem> at the end.
                items.add(source.readParcelable<DiscoverItem>(Carousel::class.java.classLoader))
            }
            val showSeeAllButton = source.readInt() != 0
            val seeAllButtonText = source.readString()!!
            val actionCount = source.readInt()
            val actions = ArrayList<PeldarexAction>(actionCount)
            repeat(actionCount) {
                // Actions were written inline, so they are read through PeldarexAction.CREATOR
                // rather than readParcelable.
                actions.add(PeldarexAction.CREATOR.createFromParcel(source))
            }
            return Carousel(style, type, label, items as List<DiscoverItem>, showSeeAllButton,
                seeAllButtonText, actions)
        }

        override fun newArray(size: Int) = arrayOfNulls<Carousel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Carousel> = Creator()
    }
}
