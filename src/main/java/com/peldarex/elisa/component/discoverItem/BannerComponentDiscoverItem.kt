/*
 * Carries a banner component's title, text, call-to-action list, action list, style, asset and
 * tracking data, with value equality and a hand-written Parcel format. The two lists of
 * Parcelables are written as a count followed by each element. createFromParcel rebuilds each list
 * by reading the count first and then that many elements, so writer and reader must stay in step
 * field by field. The title is both kept as a property and passed to the base class.
 */
package com.peldarex.elisa.component.discoverItem

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.entity.component.ComponentAsset
import com.peldarex.elisa.core.entity.component.Cta
import com.peldarex.elisa.core.entity.component.Style
import com.peldarex.elisa.core.entity.component.TrackingData

class BannerComponentDiscoverItem(
    val componentTitle: String,
    val text: String,
    val ctas: List<Cta>,
    val actions: List<PeldarexAction>,
    val style: Style,
    val asset: ComponentAsset,
    val trackingData: TrackingData
) : ComponentDiscoverItem(componentTitle) {

    /**
     * Only another BannerComponentDiscoverItem can match, and the ctas and actions lists must hold
     * equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerComponentDiscoverItem) return false

        if (componentTitle != other.componentTitle) return false
        if (text != other.text) return false
        if (ctas != other.ctas) return false
        if (actions != other.actions) return false
        if (style != other.style) return false
        if (asset != other.asset) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Combines the same seven properties that equals compares, with the multiplier 31, so equal
     * banners hash alike.
     */
    override fun hashCode(): Int {
        var result = componentTitle.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + ctas.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + asset.hashCode()
        result = 31 * result + trackingData.hashCode()
        return result
    }

    override fun toString(): String =
        "BannerComponentDiscoverItem(componentTitle=$componentTitle, text=$text, " +
            "ctas=$ctas, action=$actions, style=$style, asset=$asset, trackingData=$trackingData)"

    override fun describeContents() = 0

    /**
     * Writes the properties in constructor order, and createFromParcel reads them positionally in
     * that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(componentTitle)
            writeString(text)
            // Each list is written as its size followed by its elements
            writeInt(ctas.size)
            ctas.forEach { writeParcelable(it, flags) }
            writeInt(actions.size)
            actions.forEach { writeParcelable(it, flags) }
            writeParcelable(style, flags)
            writeParcelable(asset, flags)
            writeParcelable(trackingData, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerComponentDiscoverItem> = object : Parcelable.Creator<BannerComponentDiscoverItem> {
            // List(parcel.readInt()) reads the count before its lambda runs. The lambda then reads
            // one parcelable per index. With two ctas, the parcel holds 2, cta1, cta2, and the
            // lambda runs twice. An empty list round-trips as 0 and an empty list. The constructor
            // arguments are positional, so their order is the read order.
            override fun createFromParcel(parcel: Parcel) =
                BannerComponentDiscoverItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    List(parcel.readInt()) { parcel.readParcelable<Cta>(BannerComponentDiscoverItem::class.java.classLoader)!! },
                    List(parcel.readInt()) { parcel.readParcelable<PeldarexAction>(BannerComponentDiscoverItem::class.java.classLoader)!! },
                    parcel.readParcelable<Style>(BannerComponentDiscoverItem::class.java.classLoader)!!,
                    parcel.readParcelable<ComponentAsset>(BannerComponentDiscoverItem::class.java.classLoader)!!,
                    parcel.readParcelable<TrackingData>(BannerComponentDiscoverItem::class.java.classLoader)!!
                )

            // Returns an empty array of the requested size for the Parcelable framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<BannerComponentDiscoverItem>(size)
        }
    }
}
