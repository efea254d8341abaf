/*
 * Describes one asset of a component by its AssetType, an optional MediaItem and an alignment, and
 * serializes them to a Parcel in that order.
 */
package com.peldarex.elisa.core.entity.component

import assets.AssetType
import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.MediaItem

data class ComponentAsset(
    val type: AssetType,
    val mediaItem: MediaItem?,
    val alignment: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentAsset> = object : Parcelable.Creator<ComponentAsset> {
            override fun createFromParcel(parcel: Parcel) = ComponentAsset(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComponentAsset>(size)
        }

        @JvmField val EMPTY = ComponentAsset(AssetType.ICON, null, "")
    }

    /**
     * The type travels as its enum name and is restored with valueOf, which throws if the name
     * matches no AssetType constant.
     */
    private constructor(parcel: Parcel) : this(
            type = AssetType.valueOf(parcel.readString()!!),
            mediaItem = if (parcel.readInt() == 0) null else MediaItem.CREATOR.createFromParcel(parcel),
            alignment = parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // Writes 0 for a missing media item, or 1 followed by the item's fields. The constructor
        // reads this int first to know which case applies.
        if (mediaItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mediaItem.writeToParcel(out, flags)
        }
        out.writeString(alignment)
    }

    override fun describeContents() = 0
}
