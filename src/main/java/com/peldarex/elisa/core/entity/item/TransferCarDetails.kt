/*
 * Groups the car-specific form fields of a listing, each created with its field identifier
 * constant, and can prefill them from an ExtendedCarDetails. Callers read the fields back in a
 * fixed order through allFields.
 */
package com.peldarex.elisa.core.entity.item

import form.FormField
import com.peldarex.elisa.core.entity.ExtendedCarDetails

/**
 * The constructor is internal, so code outside this module gets instances through
 * fromExtendedCarDetails.
 */
class TransferCarDetails internal constructor() {

    var licencePlate = FormField(LICENCE_PLATE)
    var year = FormField(YEAR)
    var mileage = FormField(MILEAGE)
    var mileageUnit = FormField(MILEAGE_UNIT)
    var model = FormField(CAR_MODEL)
    var colorId = FormField(COLOR)
    var seats = FormField(SEATS)
    var doors = FormField(DOORS)
    var capId = FormField(CAP_ID)
    var fuelType = FormField(FUEL_TYPE)
    var transmissionType = FormField(TRANSMISSION_TYPE)
    var bodyType = FormField(BODY_TYPE)

    /**
     * Returns all twelve fields in declaration order; TransferItem.allFields appends this list
     * after its own fields when carDetails is set.
     */
    fun allFields(): List<FormField> = listOf(
        licencePlate, year, mileage, mileageUnit, model, colorId, seats, doors, capId, fuelType,
        transmissionType, bodyType
    )

    companion object {
        // Copies the matching values across and sets error to false for year, model, seats, doors,
        // capId, fuel, transmission and body type. Licence plate and colour receive a value only,
        // and mileage and its unit stay as freshly constructed.
        fun fromExtendedCarDetails(extendedCarDetails: ExtendedCarDetails): TransferCarDetails {
            val carDetails = TransferCarDetails()
            carDetails.licencePlate.value = extendedCarDetails.licencePlate
            carDetails.year.error = false
            carDetails.year.value = extendedCarDetails.year
            carDetails.model.value = extendedCarDetails.brandAndModel
            carDetails.model.error = false
            carDetails.colorId.value = extendedCarDetails.colourId
            carDetails.seats.value = extendedCarDetails.seats
            carDetails.seats.error = false
            carDetails.doors.value = extendedCarDetails.doors
            carDetails.doors.error = false
            carDetails.capId.value = extendedCarDetails.capId
            carDetails.capId.error = false
            carDetails.fuelType.value = extendedCarDetails.fuelEngineType
            carDetails.fuelType.error = false
            carDetails.transmissionType.value = extendedCarDetails.transmissionType
            carDetails.transmissionType.error = false
            carDetails.bodyType.value = extendedCarDetails.bodyType
            carDetails.bodyType.error = false
            return carDetails
        }
    }
}
