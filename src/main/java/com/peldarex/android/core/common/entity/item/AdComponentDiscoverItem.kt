/*
 * Describes an ad slot among discover components (ad type, size preset, unit, targeting keywords
 * and content URLs, position and style) and parcels it field by field, with Style written last
 * through its own parcel code.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.android.core.common.entity.component.Style

/**
 * The superclass always receives an empty string, and writeToParcel writes no superclass state, so
 * an item read back from a Parcel gets the same empty value.
 */
data class AdComponentDiscoverItem(
        val adType: String,
        val adSizesPreset: String,
        val adUnit: String,
        val keywords: MutableList<String>,
        val contentUrls: MutableList<String>,
        val pos: Int,
        val style: Style
) : ComponentDiscoverItem(""), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adType)
        dest.writeString(adSizesPreset)
        dest.writeString(adUnit)
        dest.writeStringList(keywords)
        dest.writeStringList(contentUrls)
        dest.writeInt(pos)
        style.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdComponentDiscoverItem> {
            override fun createFromParcel(parcel: Parcel): AdComponentDiscoverItem {
                return AdComponentDiscoverItem(
                        adType = parcel.readString()!!,
                        adSizesPreset = parcel.readString()!!,
                        adUnit = parcel.readString()!!,
                        keywords = parcel.createStringArrayList()!!,
                        contentUrls = parcel.createStringArrayList()!!,
                        pos = parcel.readInt(),
                        style = Style.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdComponentDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
