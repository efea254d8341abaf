/*
 * Describes a feature by title and description with optional extra info, and writes it to a Parcel
 * with a presence flag before that info.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class Feature(
    val title: String = "",
    val description: String = "",
    val info: FeatureInfo? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // Writes 1 and then the info when it is present, else only 0, so the reader knows whether
        // info follows.
        info?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Feature> {
            // Arguments are read left to right: title, description, the flag, then info only when
            // the flag is non-zero.
            override fun createFromParcel(parcel: Parcel): Feature =
                Feature(parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else FeatureInfo.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Feature>(size)
        }
    }
}
