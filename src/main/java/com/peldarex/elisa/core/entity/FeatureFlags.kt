/*
 * Carries a single feature switch across a Parcel, encoded as an int.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

data class FeatureFlags(
    val enableCategorySearchSuggestions: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureFlags> =
                object : Parcelable.Creator<FeatureFlags> {
                    override fun createFromParcel(source: Parcel): FeatureFlags =
                            FeatureFlags(source.readInt() != 0)

                    override fun newArray(size: Int): Array<FeatureFlags?> = arrayOfNulls(size)
                }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enableCategorySearchSuggestions) 1 else 0)
    }
}
