/*
 * Holds lists of feature and spec sections and parcels them as two length-prefixed runs, with each
 * section writing itself inline. Creator reads a count and then that many sections through the
 * section type's CREATOR, features first and specs second.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CarSpecs(val featureSections: List<FeatureSection> = listOf(),
    val specSections: List<SpecSection> = listOf()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements
        dest.writeInt(featureSections.size)
        for (section in featureSections) {
            section.writeToParcel(dest, flags)
        }
        dest.writeInt(specSections.size)
        for (section in specSections) {
            section.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CarSpecs> {
        override fun createFromParcel(source: Parcel): CarSpecs {
            // Each count drives its loop, so a parcel holding 2, A, B, 0 yields two feature
            // sections and an empty spec list, and a count read at the wrong position misaligns
            // every following read.
            val featureCount = source.readInt()
            val featureSections = ArrayList<FeatureSection>(featureCount)
            repeat(featureCount) {
                featureSections.add(FeatureSection.CREATOR.createFromParcel(source)!!)
            }
            val specCount = source.readInt()
            val specSections = ArrayList<SpecSection>(specCount)
            repeat(specCount) {
                specSections.add(SpecSection.CREATOR.createFromParcel(source))
            }
            return CarSpecs(featureSections, specSections)
        }

        override fun newArray(size: Int) = arrayOfNulls<CarSpecs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarSpecs> = Creator()
    }
}
