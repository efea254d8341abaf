/*
 * Simple-list input whose kind is fixed to SIMPLE_LIST and which holds TaxonomyListItem entries.
 * It parcels label and inputType, then a count followed by each item's own record, and the nested
 * Creator reads the same sequence back, handing each item to TaxonomyListItem.CREATOR.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputList(
    override var label: String,
    override var inputType: String,
    val listItem: List<TaxonomyListItem>
) : InputBaseType(label, inputType, InputTypes.SIMPLE_LIST), Parcelable {

                                   override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        // The kind is not written; the constructor restores SIMPLE_LIST on read.
        dest.writeString(label)
               dest.writeString(inputType)
        // Size-prefixed list of items
        dest.writeInt(listItem.size)
        for (item in listItem) {
    item.writeToParcel(dest, flags)
         }
       }

       class Creator: Parcelable.Creator<InputList> {
        
            override fun createFromParcel(parcel: Parcel): InputList  {
                val label = parcel.readString()!!
                val inputType = parcel.readString()!!
                val size = parcel.readInt()
                val items = ArrayList<TaxonomyListItem>(size)
                // The count decides how many item records are consumed: three items are written as
                // 3 and then three records, and a count of zero yields an empty list.
                for (i in 0 until size) {
                    items.add(TaxonomyListItem.CREATOR.createFromParcel(parcel))
                }
                return InputList(label, inputType, items)
            }

            override fun newArray(size: Int): Array<InputList?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = Creator()
            val EMPTY = InputList( "", "", emptyList())
    }
}
