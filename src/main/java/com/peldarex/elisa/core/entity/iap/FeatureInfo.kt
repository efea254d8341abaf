/*
 * Holds a title and body pair and passes it through a Parcel as two strings.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class FeatureInfo(
    val title: String = "",
    val body: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads title first, then body, and its !! relies on both
        // being non-null, which the non-null fields ensure.
        parcel.writeString(title)
        parcel.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureInfo> {
            override fun createFromParcel(parcel: Parcel) =
                FeatureInfo(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FeatureInfo>(size)
        }
    }
}
