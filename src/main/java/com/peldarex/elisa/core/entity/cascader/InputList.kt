/*
 * Holds a labelled input that offers a flat list of taxonomy items and passes it through an
 * Android Parcel. writeToParcel writes the label, the inputType, an item count and then each item
 * through the item's own writer. CREATOR reads the fields in that same order.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputList(
    override var label: String,
    override var inputType: String,
    val listItem: List<TaxonomyListItem>
) : InputBaseType(label, inputType, InputBaseType.InputTypes.SIMPLE_LIST), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputList> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The label and inputType must not be null, because !! throws on a null string. A
                // count of 0 gives an empty list and reads no items.
                InputList(
                    readString()!!, readString()!!,
                    readInt().let { size ->
                        ArrayList<TaxonomyListItem>(size).apply { repeat(size) { add(TaxonomyListItem.CREATOR.createFromParcel(parcel)) } }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InputList>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(inputType)
            // Size prefix followed by each item written inline
            writeInt(listItem.size)
            listItem.forEach { it.writeToParcel(this, flags) }
        }
    }
}
