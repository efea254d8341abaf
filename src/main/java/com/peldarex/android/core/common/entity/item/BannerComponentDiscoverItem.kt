/*
 * Carries a banner component item (title, text, call-to-action list, action list, style, asset and
 * tracking data) and serializes it through an Android Parcel. writeToParcel lays the fields out in
 * a fixed sequence, and the nested Creator rebuilds them in that same sequence, handing each
 * nested object to its own CREATOR. The title is also passed up to the ComponentDiscoverItem
 * superclass constructor.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import com.peldarex.android.core.common.entity.component.TrackingData

data class BannerComponentDiscoverItem(
    override val componentTitle: String,
    val text: String,
    val ctas: List<ComponentCta>,
    val action: List<PeldarexAction>,
    val style: Style,
    val asset: ComponentAsset,
    val trackingData: TrackingData
) : ComponentDiscoverItem(componentTitle), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is two strings, the cta list, the action list, then style, asset and tracking data;
     * createFromParcel must consume them identically because a Parcel stores no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(componentTitle)
        dest.writeString(text)
        // Lists are written as their size followed by each element
        dest.writeInt(ctas.size)
        for (cta in ctas) {
            cta.writeToParcel(dest, flags)
        }
        dest.writeInt(action.size)
        for (peldarexAction in action) {
            peldarexAction.writeToParcel(dest, flags)
        }
        // Nested objects are written inline with no size or null markers, so each must be rebuilt
        // by its matching CREATOR at this same position.
        style.writeToParcel(dest, flags)
        asset.writeToParcel(dest, flags)
        trackingData.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<BannerComponentDiscoverItem> {
        override fun createFromParcel(parcel: Parcel): BannerComponentDiscoverItem {
            val componentTitle = parcel.readString()!!
            val text = parcel.readString()!!
            // Each count says how many records follow before the next section; for example, a
            // written size of 2 makes this loop read exactly two ComponentCta records before the
            // action count is read.
            val ctasSize = parcel.readInt()
            val ctas = ArrayList<ComponentCta>(ctasSize)
            var index = 0
            while (index != ctasSize) {
                ctas.add(ComponentCta.CREATOR.createFromParcel(parcel))
                index++
            }
            val actionSize = parcel.readInt()
            val action = ArrayList<PeldarexAction>(actionSize)
            index = 0
            while (index != actionSize) {
                action.add(PeldarexAction.CREATOR.createFromParcel(parcel))
                index++
            }
            return BannerComponentDiscoverItem(
                componentTitle,
                text,
                ctas,
                action,
                Style.CREATOR.createFromParcel(parcel),
                ComponentAsset.CREATOR.createFromParcel(parcel),
                TrackingData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BannerComponentDiscoverItem?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BannerComponentDiscoverItem> = Creator()
    }
}
