/*
 * Holds a saved search with an optional keyword and filters plus nested channel and UI settings.
 * It parcels these as four strings followed by the Channels and SavedSearchUi payloads.
 * createFromParcel reads them back in the same order, using Channels.CREATOR and the kotlinx
 * parcelize creator for SavedSearchUi.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SavedSearch constructor(
        val id: String = "",
        var name: String = "",
        var keyword: String? = null,
        var filters: String? = null,
        val channels: Channels = Channels(),
        val ui: SavedSearchUi = SavedSearchUi()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            // keyword and filters may be null. writeString records the null and readString returns
            // it, so only id and name carry !! on read.
            writeString(keyword)
            writeString(filters)
            channels.writeToParcel(dest, flags)
            ui.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearch> = object : Parcelable.Creator<SavedSearch> {
            override fun createFromParcel(source: Parcel): SavedSearch = with(source) {
                SavedSearch(
                        readString()!!,
                        readString()!!,
                        readString(),
                        readString(),
                        Channels.CREATOR.createFromParcel(this),
                        parcelableCreator<SavedSearchUi>().createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<SavedSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
