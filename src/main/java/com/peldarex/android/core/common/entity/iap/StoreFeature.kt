/*
 * Carries the display data for one store feature and flattens it into an Android Parcel and back.
 * writeToParcel puts the feature state first, then six strings; the Parcel constructor, reached
 * through CREATOR, must read them in that exact order, so both sides change together.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class StoreFeature(
    var featureState: FeatureState = FeatureState.NONE,
    var iconId: String = "",
    var title: String = "",
    var description: String = "",
    var badge: String = "",
    var label: String = "",
    var type: String = "",
) : Parcelable {
    /**
     * Each readString uses !!, so a null string slot throws instead of falling back to the empty
     * default.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<FeatureState>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featureState.writeToParcel(parcel, flags)
        parcel.writeString(iconId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(badge)
        parcel.writeString(label)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreFeature> {
            override fun createFromParcel(parcel: Parcel): StoreFeature = StoreFeature(parcel)
            override fun newArray(size: Int): Array<StoreFeature?> = arrayOfNulls(size)
        }
    }

}
