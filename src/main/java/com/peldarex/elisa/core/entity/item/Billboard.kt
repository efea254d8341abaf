/*
 * Represents a billboard with its media, optional HTML or URL content, display flags, UI settings
 * and actions, and writes it to a Parcel and back. Fields go out and come back in one fixed order.
 * Nullable strings are written directly, the boolean becomes 1 or 0, the optional settings get a
 * presence flag, and the action list is a count followed by its records.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.BillboardUISettings
import com.peldarex.elisa.core.entity.PeldarexAction
import kotlinx.parcelize.parcelableCreator

data class Billboard(
    override var id: String = "",
    override var mediaUrl: String = "",
    var html: String? = null,
    var url: String? = null,
    var isFullScreen: Boolean = false,
    var type: String? = null,
    var uiSettings: BillboardUISettings? = null,
    var actions: List<PeldarexAction> = emptyList()
) : BasicEntity(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * id and mediaUrl are read back with a non-null assertion, so the reader expects both to be
     * present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(mediaUrl)
        dest.writeString(html)
        dest.writeString(url)
        dest.writeInt(if (isFullScreen) 1 else 0)
        dest.writeString(type)

        // The 0 or 1 marker tells the creator whether a settings record follows; with no settings,
        // only the marker is written.
        if (uiSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uiSettings?.writeToParcel(dest, flags)
        }

        // Count followed by the elements, without per-element markers
        dest.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Billboard> = object : Parcelable.Creator<Billboard> {
            override fun createFromParcel(source: Parcel): Billboard {
                val id = source.readString()!!
                val mediaUrl = source.readString()!!
                val html = source.readString()
                val url = source.readString()
                // Any nonzero value reads as true, which matches the 1 written for full screen.
                val isFullScreen = source.readInt() != 0
                val type = source.readString()
                val uiSettings =
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Settings are rebuilt through the creator that parcelableCreator looks up
                        // for BillboardUISettings, read from the position right after the marker.
                        parcelableCreator<BillboardUISettings>().createFromParcel(source)
                    }
                val actionsSize = source.readInt()
                val actions = ArrayList<PeldarexAction>(actionsSize)
                var i = 0
                while (i != actionsSize) {
                    actions.add(PeldarexAction.CREATOR.createFromParcel(source))
                    i++
                }
                return Billboard(
                    id, mediaUrl, html, url, isFullScreen, type, uiSettings,
                    actions
                )
            }

            override fun newArray(size: Int): Array<Billboard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
