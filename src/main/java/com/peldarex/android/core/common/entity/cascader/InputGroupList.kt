/*
 * Grouped-list input whose kind is fixed to GROUPED_LIST and which holds TaxonomyGroup entries. It
 * parcels label and inputType, then a count followed by each group's own record, and the nested
 * Creator reads them back in that order, handing each group to TaxonomyGroup.CREATOR.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class InputGroupList (
    override var label: String,
    override var inputType: String,
    val groups: List<TaxonomyGroup>
) : InputBaseType(label, inputType, InputTypes.GROUPED_LIST), Parcelable {

                                       override fun describeContents(): Int {
        return 0
    }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        // The kind is not written; the constructor restores GROUPED_LIST on read.
        dest.writeString(label)
               dest.writeString(inputType)
        // Size-prefixed list of groups
        dest.writeInt(groups.size)
        for (item in groups) {
    item.writeToParcel(dest, flags)
         }
       }

       class Creator: Parcelable.Creator<InputGroupList> {
        
            override fun createFromParcel(parcel: Parcel): InputGroupList  {
                val label = parcel.readString()!!
                val inputType = parcel.readString()!!
                val size = parcel.readInt()
                val groups = ArrayList<TaxonomyGroup>(size)
                // The count decides how many group records are consumed: with two groups the
                // stream holds 2 and then two records, and with zero the loop is skipped and the
                // list stays empty.
                for (i in 0 until size) {
                    groups.add(TaxonomyGroup.CREATOR.createFromParcel(parcel))
                }
                return InputGroupList(label, inputType, groups)
            }

            override fun newArray(size: Int): Array<InputGroupList?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = Creator()
            val EMPTY = InputGroupList( "", "", emptyList())
    }
}
