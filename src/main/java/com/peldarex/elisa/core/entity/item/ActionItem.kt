/*
 * Holds a discover item carrying a call-to-action and a list of PeldarexAction entries, and
 * flattens it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay
 * in lockstep: every field is written and read in one fixed order, and nested ShubiProps,
 * MediaItem and PeldarexAction payloads are handed to their own parcel code. A field added to one
 * side must be added at the same position on the other, or every later read shifts.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.ShubiProps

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
    var actions: List<PeldarexAction> = emptyList(),
) : DiscoverItem(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        dest.writeString(mediaUrl)
        // The Boolean goes out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (shouldBeTracked) 1 else 0)

        // ShubiProps is written inline with no presence marker, so the reader always consumes one
        // ShubiProps payload at this point.
        shubiProps.writeToParcel(dest, flags)

        dest.writeString(title)

        val mItem = mediaItem
        // A 0/1 marker comes before the optional media item; with 0 no payload follows, so a null
        // mediaItem costs one int.
        if (mItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mItem.writeToParcel(dest, flags)
        }
        dest.writeString(ctaText)
        dest.writeString(ctaButtonColor)
        dest.writeString(designType)

        // Action count first, then each action
        dest.writeInt(actions.size)
        actions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionItem> {
            override fun createFromParcel(src: Parcel): ActionItem {
                // Each string was written from a non-null property, so these !! checks hold for
                // parcels made by writeToParcel; a null read throws NullPointerException.
                val id = src.readString()!!
                val itemUrl = src.readString()!!
                val shouldBeTracked = src.readInt() != 0
                // Consumes the ShubiProps block that sits between shouldBeTracked and title.
                val shubiProps = ShubiProps.CREATOR.createFromParcel(src)

                val title = src.readString()!!
                val hasMediaItem = src.readInt() != 0
                // The MediaItem payload is read through the kotlinx.parcelize creator, and only
                // when the marker was nonzero.
                val mediaItem = if (hasMediaItem) kotlinx.parcelize.parcelableCreator<MediaItem>().createFromParcel(src) else null
                val ctaText = src.readString()!!
                val ctaButtonColor = src.readString()!!
                val designType = src.readString()!!
                val actionCount = src.readInt()
                // Reads exactly actionCount actions: a count of 2 means two PeldarexAction payloads
                // follow, and nothing after them is consumed.
                val actions = ArrayList<PeldarexAction>(actionCount).also {
                    for (i in 0 until actionCount) {
                        it.add(PeldarexAction.CREATOR.createFromParcel(src))
                    }
                }

                // mediaUrl is restored from the second string, which was read as itemUrl.
                return ActionItem(
                    id = id,
                    mediaUrl = itemUrl,
                    shouldBeTracked = shouldBeTracked,
                    shubiProps = shubiProps,
                    title = title,
                    mediaItem = mediaItem,
                    ctaText = ctaText,
                    ctaButtonColor = ctaButtonColor,
                    designType = designType,
                    actions = actions,
                )
            }

            override fun newArray(size: Int): Array<ActionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
