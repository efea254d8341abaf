/*
 * Describes an ad slot placed among discover components and serializes it to a Parcel, passing an
 * empty string to the ComponentDiscoverItem constructor. Fields are written in declaration order,
 * with the two string lists sent through writeStringList and the style handed to Style's own
 * parcel code.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.component.Style

data class AdComponentDiscoverItem(
    val adType: String,
    val adSizesPreset: String,
    val adUnit: String,
    val keywords: List<String>,
    val contentUrls: List<String>,
    val pos: Int,
    val style: Style
) : ComponentDiscoverItem(""), Parcelable {

    override fun describeContents(): Int = 0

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
            // Arguments are evaluated left to right, so each read lines up with its constructor
            // parameter; createStringArrayList rebuilds the lists that writeStringList wrote.
            override fun createFromParcel(source: Parcel): AdComponentDiscoverItem {
                return AdComponentDiscoverItem(source.readString()!!, source.readString()!!, source.readString()!!,
                        source.createStringArrayList()!!, source.createStringArrayList()!!, source.readInt(),
                        Style.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<AdComponentDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
