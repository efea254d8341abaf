/*
 * Holds mutable car details and parcels them by hand, with -1 as the default for year, seats,
 * doors and mileage. writeToParcel writes the fields in a fixed order and CREATOR reads them back
 * in that same order, so adding or moving a field means changing both. Each nullable nested object
 * is preceded by an int flag: 0 means null, and 1 is followed by that object's own parcel data.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ExtendedCarDetails(
  var licencePlate: String? = null,
  var brandAndModel: CarModel? = null,
  var bodyType: CarProperty? = null,
  var transmissionType: CarProperty? = null,
  var fuelEngineType: CarProperty? = null,
  var year: Int = -1,
  var seats: Int = -1,
  var doors: Int = -1,
  var colourId: String = "",
  var capId: String = "",
  var mileage: Int = -1,
  var mileageUnit: String = "km"
) : Parcelable {
  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ExtendedCarDetails> =
        object : Parcelable.Creator<ExtendedCarDetails> {
          override fun createFromParcel(parcel: Parcel): ExtendedCarDetails = ExtendedCarDetails(
              licencePlate = parcel.readString(),
              brandAndModel = if (parcel.readInt() == 0) null else CarModel.CREATOR.createFromParcel(
                  parcel
              ),
              bodyType = if (parcel.readInt() == 0) null else CarProperty.CREATOR.createFromParcel(
                  parcel
              ),
              transmissionType = if (parcel.readInt() == 0) null
              else CarProperty.CREATOR.createFromParcel(
                  parcel
              ),
              fuelEngineType = if (parcel.readInt() == 0) null else CarProperty.CREATOR
                  .createFromParcel(
                      parcel
                  ),
              year = parcel.readInt(),
              seats = parcel.readInt(),
              doors = parcel.readInt(),
              colourId = parcel.readString()!!,
              capId = parcel.readString()!!,
              mileage = parcel.readInt(),
              mileageUnit = parcel.readString()!!
          )

          override fun newArray(size: Int): Array<ExtendedCarDetails?> = arrayOfNulls(size)
        }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(licencePlate)
    // let returns Unit from writeToParcel, which is non-null, so the elvis branch writes 0 only
    // when brandAndModel itself is null.
    brandAndModel?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    bodyType?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    transmissionType?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    fuelEngineType?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    dest.writeInt(year)
    dest.writeInt(seats)
    dest.writeInt(doors)
    dest.writeString(colourId)
    dest.writeString(capId)
    dest.writeInt(mileage)
    dest.writeString(mileageUnit)
  }
}
