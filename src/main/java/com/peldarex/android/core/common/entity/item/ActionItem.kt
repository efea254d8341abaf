/*
 * Carries a discover item with a call-to-action (title, optional media, button text and colour,
 * design type and a list of actions) and converts it to and from an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * holds no field names. Nested ShubiProps, MediaItem and PeldarexAction values are written and
 * read by their own parcel code in the middle of the stream.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.ShubiProps

data class ActionItem(
        override var id: String = "",
        override var mediaUrl: String = "",
        override var shouldBeTracked: Boolean = false,
        override var shubiProps: ShubiProps = ShubiProps(),

        override var title: String = "",
        var mediaItem: MediaItem? = null,
        var ctaText: String = "",
        var ctaButtonColor: String = "",
        var designType: String = "",
        var actions: List<PeldarexAction> = emptyList()
) : DiscoverItem(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(mediaUrl)
            // Booleans travel as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (shouldBeTracked) 1 else 0)
            shubiProps.writeToParcel(this, flags)
            writeString(title)
            // A 0/1 marker goes before the optional media item so the reader knows whether
            // MediaItem data follows; for null, nothing else is written.
            if (mediaItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mediaItem!!.writeToParcel(this, flags)
            }
            writeString(ctaText)
            writeString(ctaButtonColor)
            writeString(designType)
            // The count goes first so the reader knows how many actions follow, e.g. 2 and then
            // two action records; the reader maps over 1..count, so a count of 0 gives the empty
            // range 1..0 and an empty list.
            writeInt(actions.size)
            actions.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionItem> {
            override fun createFromParcel(parcel: Parcel):
                    ActionItem {
                return ActionItem(
                        id = parcel.readString()!!,
                        mediaUrl = parcel.readString()!!,
                        shouldBeTracked = parcel.readInt() != 0,
                        shubiProps = ShubiProps.CREATOR.createFromParcel(parcel),
                        title = parcel.readString()!!,
                        mediaItem = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
                        ctaText = parcel.readString()!!,
                        ctaButtonColor = parcel.readString()!!,
                        designType = parcel.readString()!!,
                        actions = (1..parcel.readInt()).map { PeldarexAction.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<ActionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
