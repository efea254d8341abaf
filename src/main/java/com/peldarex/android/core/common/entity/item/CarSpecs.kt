/*
 * Holds a car's feature sections and spec sections as a Parcelable value, with both lists empty by
 * default.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarSpecs(
    val featureSections: List<FeatureSection> = emptyList(),
    val specSections: List<SpecSection> = emptyList()
) : Parcelable {
    override fun describeContents() = 0
}
