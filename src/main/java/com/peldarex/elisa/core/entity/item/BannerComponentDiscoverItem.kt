/*
 * Describes a banner entry in a discover component and moves it across a Parcel. writeToParcel and
 * CREATOR share one field order: title, text, the CTA list, the action list, then style, asset and
 * tracking data. Each nested object is laid out by its own writeToParcel and rebuilt by its own
 * creator. Because no field carries a tag, readers and writers must change together.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.component.ComponentAsset
import com.peldarex.elisa.core.entity.component.ComponentCta
import com.peldarex.elisa.core.entity.component.Style
import com.peldarex.elisa.core.entity.component.TrackingData
import java.util.ArrayList

/**
 * componentTitle overrides the parent property and is also handed to the ComponentDiscoverItem
 * constructor.
 */
data class BannerComponentDiscoverItem(
    override val componentTitle: String,
    val text: String,
    val ctas: List<ComponentCta>,
    val action: List<PeldarexAction>,
    val style: Style,
    val asset: ComponentAsset,
    val trackingData: TrackingData
) : Parcelable, ComponentDiscoverItem(
    componentTitle
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerComponentDiscoverItem> =
            object : Parcelable.Creator<BannerComponentDiscoverItem> {
                override fun createFromParcel(parcel: Parcel): BannerComponentDiscoverItem {
                    val componentTitle = parcel.readString()!!
                    val text = parcel.readString()!!
                    // Lists are stored as a count followed by the elements, without per-element markers
                    val ctasSize = parcel.readInt()
                    // The list is pre-sized to the stored count; for example, a count of 2 is
                    // followed by exactly two CTA records before the action count.
                    val ctas = ArrayList<ComponentCta>(ctasSize)
                    var i = 0
                    while (i != ctasSize) {
                        ctas.add(ComponentCta.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    // This count is only at the read position once every CTA record has been
                    // consumed; reading it earlier would land inside CTA data.
                    val actionSize = parcel.readInt()
                    val action = ArrayList<PeldarexAction>(actionSize)
                    var j = 0
                    while (j != actionSize) {
                        action.add(PeldarexAction.CREATOR.createFromParcel(parcel))
                        j++
                    }
                    // Named arguments are evaluated in the order written, so style, asset and
                    // tracking data are read in sequence after both lists, matching writeToParcel.
                    return BannerComponentDiscoverItem(
                        componentTitle = componentTitle,
                        text = text,
                        ctas = ctas,
                        action = action,
                        style = Style.CREATOR.createFromParcel(parcel),
                        asset = ComponentAsset.CREATOR.createFromParcel(parcel),
                        trackingData = TrackingData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<BannerComponentDiscoverItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(componentTitle)
        dest.writeString(text)
        // The size goes first so the creator knows how many records to read.
        dest.writeInt(ctas.size)
        for (cta in ctas) {
            cta.writeToParcel(dest, flags)
        }
        dest.writeInt(action.size)
        for (item in action) {
            item.writeToParcel(dest, flags)
        }
        style.writeToParcel(dest, flags)
        asset.writeToParcel(dest, flags)
        trackingData.writeToParcel(dest, flags)
    }
}
