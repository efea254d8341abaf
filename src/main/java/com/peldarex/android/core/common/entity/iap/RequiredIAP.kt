/*
 * Identifies a required purchase by packageName and requiredIap and holds a list of Feature
 * values. It writes these to a Parcel as two strings followed by a count-prefixed feature list,
 * which Creator reads back in the same order.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RequiredIAP(
    val packageName: String = "",
    val requiredIap: String = "",
    val features: List<Feature> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Computed on every access and never stored. For example, "a.b" and "pro" give "a.b.pro". It
     * is not written to the parcel; it is rebuilt from the two strings.
     */
    val productId: String
        get() = "$packageName.$requiredIap"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(requiredIap)
        // The list is written as its size followed by each element.
        dest.writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<RequiredIAP> {
        override fun createFromParcel(parcel: Parcel): RequiredIAP {
            val packageName = parcel.readString()!!
            val requiredIap = parcel.readString()!!
            // An empty list is written as count 0, so on reading the loop runs zero times and
            // features comes back empty.
            val featureCount = parcel.readInt()
            val features = ArrayList<Feature>(featureCount)
            repeat(featureCount) {
                features.add(parcelableCreator<Feature>().createFromParcel(parcel))
            }
            return RequiredIAP(packageName, requiredIap, features)
        }

        override fun newArray(size: Int): Array<RequiredIAP?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequiredIAP> = Creator()
    }
}
