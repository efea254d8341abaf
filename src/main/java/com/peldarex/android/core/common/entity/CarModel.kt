/*
 * Holds a car brand and model with their ids, renders them as display text, and moves them through
 * an Android Parcel by writing the four strings in declaration order and reading them back in that
 * same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class CarModel(
    val brandId: String,
    val modelId: String,
    val brand: String,
    val model: String
) : Parcelable {
    /**
     * Brand "A" with model "B" gives "A - B"; a brand alone gives just the brand; a model without
     * a brand, or both empty, gives "".
     */
    override fun toString(): String {
        return when {
            !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(model) -> "$brand - $model"
            !TextUtils.isEmpty(brand) -> brand
            else -> ""
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(brandId)
            writeString(modelId)
            writeString(brand)
            writeString(model)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarModel> {
            override fun createFromParcel(parcel: Parcel): CarModel {
                // The reads mirror the write order, and a null string in the parcel throws at the
                // !! assertions.
                return CarModel(
                    brandId = parcel.readString()!!,
                    modelId = parcel.readString()!!,
                    brand = parcel.readString()!!,
                    model = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CarModel?> = arrayOfNulls(size)
        }
    }
}
