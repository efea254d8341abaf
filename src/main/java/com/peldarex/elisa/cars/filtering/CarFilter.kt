/*
 * Holds the search criteria for car listings and passes them between Android components through a
 * Parcel. Each numeric range is a min/max pair of Ints with a display string. Each multi-choice
 * criterion is a list of selected values, usually followed by its own string. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in exactly the same sequence, because a Parcel
 * carries no field names and a shifted read assigns values to the wrong field.
 */
package com.peldarex.elisa.cars.filtering

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.color.CarColor
import com.peldarex.elisa.core.entity.CarModel
import com.peldarex.elisa.core.entity.CarProperty

/**
 * Every property is var, so callers edit a filter in place, and as a data class its equals and
 * copy cover all constructor parameters, including the display strings.
 */
data class CarFilter(
    var carModel: CarModel? = null,
    var minAge: Int = 1970,
    var maxAge: Int = FilterCarsActivity.currentYear,
    var ageString: String = "",
    var minMileage: Int = 5000,
    var maxMileage: Int = 205000,
    var mileageString: String = "",
    var carSeatsMax: Int = 11,
    var carSeatsMin: Int = 1,
    var seatsString: String = "",
    var carDoorsMax: Int = 7,
    var carDoorsMin: Int = 1,
    var doorsString: String = "",
    var bodyTypes: List<CarBodyType?> = ArrayList(),
    var bodyTypesString: String = "",
    var selectedColors: ArrayList<CarColor> = ArrayList(),
    var fuelEngineTypes: List<CarFuelEngineType?> = ArrayList(),
    var fuelEngineTypeString: String = "",
    var transmissionTypes: List<CarTransmissionType?> = ArrayList(),
    var transmissionTypeString: String = "",
    var sellerType: CarProperty? = null,
    var sellerTypeString: String = ""
) : Parcelable {
    /**
     * Zero declares that none of the written values needs special handling, such as a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null carModel is written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(carModel, flags)
        dest.writeInt(minAge)
        dest.writeInt(maxAge)
        dest.writeString(ageString)
        dest.writeInt(minMileage)
        dest.writeInt(maxMileage)
        dest.writeString(mileageString)
        dest.writeInt(carSeatsMax)
        dest.writeInt(carSeatsMin)
        dest.writeString(seatsString)
        dest.writeInt(carDoorsMax)
        dest.writeInt(carDoorsMin)
        dest.writeString(doorsString)
        // Each list is written as its size followed by one Parcelable per entry, and the reader
        // uses that size as its loop count, so a null entry still takes one slot. For example, two
        // body types with the second null are written as 2, the first type, then a null marker.
        dest.writeInt(bodyTypes.size)
        for (bodyType in bodyTypes) {
            dest.writeParcelable(bodyType, flags)
        }
        dest.writeString(bodyTypesString)
        // Unlike the other lists, the colors have no summary string after them, so the next value
        // written is the fuel list's size.
        dest.writeInt(selectedColors.size)
        for (color in selectedColors) {
            dest.writeParcelable(color, flags)
        }
        dest.writeInt(fuelEngineTypes.size)
        for (fuelEngineType in fuelEngineTypes) {
            dest.writeParcelable(fuelEngineType, flags)
        }
        dest.writeString(fuelEngineTypeString)
        dest.writeInt(transmissionTypes.size)
        for (transmissionType in transmissionTypes) {
            dest.writeParcelable(transmissionType, flags)
        }
        dest.writeString(transmissionTypeString)
        dest.writeParcelable(sellerType, flags)
        dest.writeString(sellerTypeString)
    }

    companion object {
        // Reads the fields in the order written by writeToParcel
        @JvmField
        val CREATOR: Parcelable.Creator<CarFilter> = object : Parcelable.Creator<CarFilter> {
            override fun createFromParcel(source: Parcel): CarFilter {
                // This class loader is handed to every readParcelable so the app's nested
                // Parcelable classes can be resolved while reading.
                val classLoader = CarFilter::class.java.classLoader
                val carModel = source.readParcelable<CarModel>(classLoader)
                val minAge = source.readInt()
                val maxAge = source.readInt()
                // The strings were written from non-null fields, so these reads only return null
                // for a Parcel that writeToParcel did not produce.
                val ageString = source.readString()!!
                val minMileage = source.readInt()
                val maxMileage = source.readInt()
                val mileageString = source.readString()!!
                val carSeatsMax = source.readInt()
                val carSeatsMin = source.readInt()
                val seatsString = source.readString()!!
                val carDoorsMax = source.readInt()
                val carDoorsMin = source.readInt()
                val doorsString = source.readString()!!
                val bodyTypesSize = source.readInt()
                // Presizing from the stored count avoids regrowth, and repeat reads exactly that
                // many entries, leaving the Parcel at the following string.
                val bodyTypes = ArrayList<CarBodyType?>(bodyTypesSize)
                repeat(bodyTypesSize) { bodyTypes.add(source.readParcelable(classLoader)) }
                val bodyTypesString = source.readString()!!
                val selectedColorsSize = source.readInt()
                val selectedColors = ArrayList<CarColor>(selectedColorsSize)
                repeat(selectedColorsSize) { selectedColors.add(source.readParcelable(classLoader)!!) }
                val fuelEngineTypesSize = source.readInt()
                val fuelEngineTypes = ArrayList<CarFuelEngineType?>(fuelEngineTypesSize)
                repeat(fuelEngineTypesSize) { fuelEngineTypes.add(source.readParcelable(classLoader)) }
                val fuelEngineTypeString = source.readString()!!
                val transmissionTypesSize = source.readInt()
                val transmissionTypes = ArrayList<CarTransmissionType?>(transmissionTypesSize)
                repeat(transmissionTypesSize) { transmissionTypes.add(source.readParcelable(classLoader)) }
                val transmissionTypeString = source.readString()!!
                val sellerType = source.readParcelable<CarProperty>(classLoader)
                val sellerTypeString = source.readString()!!
                // Arguments are positional, so their sequence must match the constructor's
                // parameter list.
                return CarFilter(
                    carModel,
                    minAge,
                    maxAge,
                    ageString,
                    minMileage,
                    maxMileage,
                    mileageString,
                    carSeatsMax,
                    carSeatsMin,
                    seatsString,
                    carDoorsMax,
                    carDoorsMin,
                    doorsString,
                    bodyTypes,
                    bodyTypesString,
                    selectedColors,
                    fuelEngineTypes,
                    fuelEngineTypeString,
                    transmissionTypes,
                    transmissionTypeString,
                    sellerType,
                    sellerTypeString
                )
            }

            // Supplies the typed array Android needs when reading arrays of filters, with every
            // slot starting as null.
            override fun newArray(size: Int): Array<CarFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
