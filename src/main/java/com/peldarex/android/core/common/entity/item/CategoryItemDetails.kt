/*
 * Holds four non-null strings for a category item and flattens them to a Parcel in field order, so
 * writeToParcel and createFromParcel must always list the fields in the same order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CategoryItemDetails(val nameInputElement: String,
                               val valueKey: String,
                               val valueDisplay: String,
                               val labelDisplay: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CategoryItemDetails> {
        override fun createFromParcel(parcel: Parcel): CategoryItemDetails {
            // Reads the four strings in the exact order writeToParcel writes them; each non-null
            // assertion throws if a null string is read back.
            return CategoryItemDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryItemDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nameInputElement)
        dest.writeString(valueKey)
        dest.writeString(valueDisplay)
        dest.writeString(labelDisplay)
    }

}
