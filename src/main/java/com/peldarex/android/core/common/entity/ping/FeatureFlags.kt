/*
 * Carries a single flag for category search suggestions and makes it Parcelable. The flag is
 * written as one int, 1 or 0, and is read back as true for any nonzero value; it defaults to false
 * when omitted.
 */
package com.peldarex.android.core.common.entity.ping

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains feature flags.
 *
 * @property enableCategorySearchSuggestions Display category suggestions during search
 */
data class FeatureFlags(
    val enableCategorySearchSuggestions: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enableCategorySearchSuggestions) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeatureFlags> {
        override fun createFromParcel(parcel: Parcel): FeatureFlags {
            return FeatureFlags(
                enableCategorySearchSuggestions = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureFlags?> {
            return arrayOfNulls(size)
        }
    }

}
