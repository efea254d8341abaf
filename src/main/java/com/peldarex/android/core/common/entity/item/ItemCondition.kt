/*
 * Carries a list of AvailableCondition entries and a list of excluded category strings across an
 * Android Parcel. The conditions go first, as a count plus each record written inline, and the
 * categories follow as a string list. CREATOR reads both back in that order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemCondition(val availableConditions: List<AvailableCondition> = emptyList(),
                         val excludedCategories: List<String> = emptyList()) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCondition> = object : Parcelable.Creator<ItemCondition> {
            override fun createFromParcel(source: Parcel): ItemCondition = ItemCondition(
                    availableConditions = source.readInt().let { size ->
                        ArrayList<AvailableCondition>(size).apply { repeat(size) { add(AvailableCondition.CREATOR.createFromParcel(source)) } }
                    },
                    excludedCategories = source.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<ItemCondition?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each condition without a null marker
        dest.writeInt(availableConditions.size)
        for (condition in availableConditions) {
            condition.writeToParcel(dest, flags)
        }
        // The reader's createStringArrayList starts where the last condition record ends, so this
        // must stay after the condition loop.
        dest.writeStringList(excludedCategories)
    }
}
