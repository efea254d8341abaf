/*
 * Holds one set of car search criteria: model, age years, mileage, seat and door ranges, lists of
 * body types, colours, fuel and transmission types, and seller type, most paired with a display
 * string. It is Parcelable by hand so it can travel in intents and bundles. writeToParcel writes
 * the fields in a fixed order, with each list written as a count and then its items. CREATOR reads
 * them back in that same order, so adding, removing or reordering a field means changing both
 * methods together.
 */
package com.peldarex.android.cars.filtering

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty

/**
 * Seat and door limits are declared max before min, unlike age and mileage, so positional
 * arguments must follow that order.
 */
data class CarFilter(
    var carModel: CarModel?,

    var minAge: Int,
    var maxAge: Int,
    var ageString: String,

    var minMileage: Int,
    var maxMileage: Int,
    var mileageString: String,

    var carSeatsMax: Int,
    var carSeatsMin: Int,
    var seatsString: String,

    var carDoorsMax: Int,
    var carDoorsMin: Int,
    var doorsString: String,

    var bodyTypes: List<CarProperty>,
    var bodyTypesString: String,
    var selectedColors: ArrayList<CarProperty>,

    var fuelEngineTypes: List<CarProperty>,
    var fuelEngineTypeString: String,
    var transmissionTypes: List<CarProperty>,
    var transmissionTypeString: String,

    var sellerType: CarProperty?,
    var sellerTypeString: String
) : Parcelable {

    /**
     * Defaults: no model, years 1970 to FilterCarsActivity.currentYear, mileage 5000 to 205000,
     * seats 11 max and 1 min, doors 7 max and 1 min, and empty lists and strings.
     */
    constructor() : this(
        null,
        1970,
        FilterCarsActivity.currentYear,
        "",
        5000,
        205000,
        "",
        11,
        1,
        "",
        7,
        1,
        "",
        ArrayList(),
        "",
        ArrayList(),
        ArrayList(),
        "",
        ArrayList(),
        "",
        null,
        ""
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A null carModel is written as a null marker, and readParcelable returns null for it.
        parcel.writeParcelable(carModel, flags)
        parcel.writeInt(minAge)
        parcel.writeInt(maxAge)
        parcel.writeString(ageString)
        parcel.writeInt(minMileage)
        parcel.writeInt(maxMileage)
        parcel.writeString(mileageString)
        parcel.writeInt(carSeatsMax)
        parcel.writeInt(carSeatsMin)
        parcel.writeString(seatsString)
        parcel.writeInt(carDoorsMax)
        parcel.writeInt(carDoorsMin)
        parcel.writeString(doorsString)

        // The count comes first so readCarProperties knows how many items follow: two body types
        // write 2, then two parcelables.
        parcel.writeInt(bodyTypes.size)
        for (carProperty in bodyTypes) {
            parcel.writeParcelable(carProperty, flags)
        }
        parcel.writeString(bodyTypesString)

        // selectedColors has no display string, so the next value after its items is the fuel type
        // count.
        parcel.writeInt(selectedColors.size)
        for (carProperty in selectedColors) {
            parcel.writeParcelable(carProperty, flags)
        }

        parcel.writeInt(fuelEngineTypes.size)
        for (fuelEngineType in fuelEngineTypes) {
            parcel.writeParcelable(fuelEngineType, flags)
        }
        parcel.writeString(fuelEngineTypeString)

        parcel.writeInt(transmissionTypes.size)
        for (transmissionType in transmissionTypes) {
            parcel.writeParcelable(transmissionType, flags)
        }
        parcel.writeString(transmissionTypeString)

        // sellerType may be null here, just like carModel.
        parcel.writeParcelable(sellerType, flags)
        parcel.writeString(sellerTypeString)
    }

    /**
     * No special objects such as file descriptors are flagged.
     */
    override fun describeContents(): Int = 0

    companion object {

        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<CarFilter> = object : Parcelable.Creator<CarFilter> {

            override fun createFromParcel(parcel: Parcel): CarFilter {
                // CarFilter's class loader is used to resolve the CarModel and CarProperty classes
                // while unparcelling.
                val classLoader = CarFilter::class.java.classLoader
                val carModel = parcel.readParcelable<CarModel>(classLoader)
                val minAge = parcel.readInt()
                val maxAge = parcel.readInt()
                // readString returns null when null was written, so each string falls back to ""
                // to fit the non-null fields.
                val ageString = parcel.readString() ?: ""
                val minMileage = parcel.readInt()
                val maxMileage = parcel.readInt()
                val mileageString = parcel.readString() ?: ""
                val carSeatsMax = parcel.readInt()
                val carSeatsMin = parcel.readInt()
                val seatsString = parcel.readString() ?: ""
                val carDoorsMax = parcel.readInt()
                val carDoorsMin = parcel.readInt()
                val doorsString = parcel.readString() ?: ""
                // Comes back as an ArrayList even though the field is declared as List.
                val bodyTypes = readCarProperties(parcel, classLoader)
                val bodyTypesString = parcel.readString() ?: ""
                val selectedColors = readCarProperties(parcel, classLoader)
                val fuelEngineTypes = readCarProperties(parcel, classLoader)
                val fuelEngineTypeString = parcel.readString() ?: ""
                val transmissionTypes = readCarProperties(parcel, classLoader)
                val transmissionTypeString = parcel.readString() ?: ""
                val sellerType = parcel.readParcelable<CarProperty>(classLoader)
                val sellerTypeString = parcel.readString() ?: ""
                // Arguments are positional and must match the primary constructor, including max
                // before min for seats and doors.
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

            override fun newArray(size: Int): Array<CarFilter?> = arrayOfNulls(size)

            // Reads a count, then that many items, giving an empty list for zero. The !! throws if
            // an item reads as null, which writeToParcel never produces because the lists hold
            // non-null CarProperty values.
            private fun readCarProperties(parcel: Parcel, classLoader: ClassLoader?): ArrayList<CarProperty> {
                val size = parcel.readInt()
                val carProperties = ArrayList<CarProperty>(size)
                repeat(size) {
                    carProperties.add(parcel.readParcelable<CarProperty>(classLoader)!!)
                }
                return carProperties
            }
        }
    }
}
