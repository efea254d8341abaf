/*
 * Holds a labelled input whose choices are grouped taxonomy items and sends it through an Android
 * Parcel. writeToParcel writes the label, the inputType, a group count and then each group.
 * CREATOR reads them back in that same order, so both sides must change together.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputGroupList(
    override var label: String,
    override var inputType: String,
    val groups: List<TaxonomyGroup>
) : InputBaseType(label, inputType, InputBaseType.InputTypes.GROUPED_LIST), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputGroupList> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The count read here drives the loop. A written 2 makes it read exactly two
                // TaxonomyGroup payloads back to back.
                InputGroupList(
                    readString()!!, readString()!!,
                    readInt().let { size ->
                        ArrayList<TaxonomyGroup>(size).apply { repeat(size) { add(TaxonomyGroup.CREATOR.createFromParcel(parcel)) } }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InputGroupList>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(inputType)
            // Size prefix followed by each group written inline
            writeInt(groups.size)
            groups.forEach { it.writeToParcel(this, flags) }
        }
    }
}
