/*
 * Billboard holds one billboard item (media URL, optional HTML and URL, full-screen flag, type, UI
 * settings and actions) and writes itself to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. A nullable nested
 * object is preceded by a 0/1 presence marker, and the action list by its count.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.BillboardUISettings
import com.peldarex.android.core.common.entity.PeldarexAction
import kotlinx.parcelize.parcelableCreator

data class Billboard(
    override var id: String = "",
    override var mediaUrl: String = "",
    var html: String? = null,
    var url: String? = null,
    var isFullScreen: Boolean = false,
    var type: String? = null,
    var uiSettings: BillboardUISettings? = null,
    var actions: List<PeldarexAction> = emptyList()) : BasicEntity(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(mediaUrl)
            writeString(html)
            writeString(url)
            // A Boolean travels as an int, and the reader treats any nonzero value as true.
            writeInt(if (isFullScreen) 1 else 0)
            writeString(type)
            // The 0/1 marker tells the reader whether a nested BillboardUISettings follows or the
            // field is null.
            uiSettings.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            // The count comes first because the reader maps over 0 until count; an empty list
            // writes only 0.
            writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Billboard> {
        /**
         * id and mediaUrl are read with !!, so a null in either slot throws instead of falling
         * back to the "" default.
         */
        override fun createFromParcel(parcel: Parcel): Billboard {
            return Billboard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<BillboardUISettings>().createFromParcel(parcel),
                (0 until parcel.readInt()).map { PeldarexAction.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Billboard?>(size)
    }
}
