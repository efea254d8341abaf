/*
 * Combines a list of PeldarexAction entries with the ComponentAsset it shows, and moves both
 * through a Parcel with the actions before the asset.
 */
package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction

data class ComponentAvatar(
    val action: List<PeldarexAction>,
    val asset: ComponentAsset
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentAvatar> = object : Parcelable.Creator<ComponentAvatar> {
            override fun createFromParcel(parcel: Parcel) = ComponentAvatar(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComponentAvatar>(size)
        }
    }

    // The action list is read as its size followed by each element
    private constructor(parcel: Parcel) : this(
            action = List(parcel.readInt()) { PeldarexAction.CREATOR.createFromParcel(parcel) },
            asset = ComponentAsset.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writing the size before the elements lets the constructor build a list of exactly that
     * length. For example, two actions give int 2 followed by each action's fields in list order,
     * and an empty list writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(action.size)
        for (item in action) {
            item.writeToParcel(out, flags)
        }
        asset.writeToParcel(out, flags)
    }

    override fun describeContents() = 0
}
