/*
 * Holds a car's plate, model, body, transmission and fuel properties plus its year, seats, doors,
 * colour, mileage and other values, and writes them into a Parcel in declaration order. Nested
 * objects that may be null get a presence flag before their contents, so the stream's layout
 * depends on which of them are set.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.ParcelCreator

data class ExtendedCarDetails(
    val licencePlate: String?,
    val brandAndModel: CarModel?,
    val bodyType: CarProperty?,
    val transmissionType: CarProperty?,
    val fuelEngineType: CarProperty?,
    val year: Int,
    val seats: Int,
    val doors: Int,
    val colourId: String,
    val capId: String,
    val mileage: Int,
    val mileageUnit: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // licencePlate may be null; writeString records that itself, with no separate flag.
        out.writeString(licencePlate)
        // A 0 marks a missing brandAndModel and nothing more is written for it; otherwise 1 comes
        // before the model's own fields, so a reader must check the flag before reading them.
        when {
            brandAndModel == null -> out.writeInt(0)
            else -> {
                out.writeInt(1); brandAndModel.writeToParcel(out, flags)
            }
        }
        when {
            bodyType == null -> out.writeInt(0)
            else -> {
                out.writeInt(1); bodyType.writeToParcel(out, flags)
            }
        }
        when {
            transmissionType == null -> out.writeInt(0)
            else -> {
                out.writeInt(1); transmissionType.writeToParcel(out, flags)
            }
        }
        when {
            fuelEngineType == null -> out.writeInt(0)
            else -> {
                out.writeInt(1); fuelEngineType.writeToParcel(out, flags)
            }
        }
        // From here every value is non-null and written directly, with no flags.
        out.writeInt(year)
        out.writeInt(seats)
        out.writeInt(doors)
        out.writeString(colourId)
        out.writeString(capId)
        out.writeInt(mileage)
        out.writeString(mileageUnit)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedCarDetails> = ParcelCreator(10)
    }
}
