/*
 * Holds the car-specific listing fields as NamedValue entries, each named by its field identifier
 * constant, with the value carried in tag. fromExtendedCarDetails fills the tags from an
 * ExtendedCarDetails lookup. allFields exposes the entries in a fixed order so
 * TransferItem.allFields can append them to the generic fields.
 */
package com.peldarex.android.core.common.entity.item

import app.listing2.NamedValue
import com.peldarex.android.core.common.entity.ExtendedCarDetails

class TransferCarDetails {
    var licencePlate = NamedValue(null, LICENCE_PLATE)
    var year = NamedValue(null, YEAR)
    var mileage = NamedValue(null, MILEAGE)
    var mileageUnit = NamedValue(null, MILEAGE_UNIT)
    var model = NamedValue(null, CAR_MODEL)
    var colorId = NamedValue(null, COLOR)
    var seats = NamedValue(null, SEATS)
    var doors = NamedValue(null, DOORS)
    var capId = NamedValue(null, CAP_ID)
    var fuelType = NamedValue(null, FUEL_TYPE)
    var transmissionType = NamedValue(null, TRANSMISSION_TYPE)
    var bodyType = NamedValue(null, BODY_TYPE)

    companion object {
        // Copies each looked-up value into its field's tag. Every filled field except licence
        // plate and colour is also set to isEnabled = false. Mileage and mileage unit are left
        // untouched because the lookup supplies no value for them.
        fun fromExtendedCarDetails(extendedCarDetails: ExtendedCarDetails): TransferCarDetails {
            return TransferCarDetails().apply {
                licencePlate.tag = extendedCarDetails.licencePlate
                year.apply {
                    isEnabled = false
                    tag = extendedCarDetails.year
                }
                model.apply {
                    tag = extendedCarDetails.brandAndModel
                    isEnabled = false
                }
                colorId.tag = extendedCarDetails.colourId
                seats.apply {
                    tag = extendedCarDetails.seats
                    isEnabled = false
                }
                doors.apply {
                    tag = extendedCarDetails.doors
                    isEnabled = false
                }
                capId.apply {
                    tag = extendedCarDetails.capId
                    isEnabled = false
                }
                fuelType.apply {
                    tag = extendedCarDetails.fuelEngineType
                    isEnabled = false
                }
                transmissionType.apply {
                    tag = extendedCarDetails.transmissionType
                    isEnabled = false
                }
                bodyType.apply {
                    tag = extendedCarDetails.bodyType
                    isEnabled = false
                }
            }
        }
    }

    /**
     * Returns all twelve fields in declaration order, including mileage and mileage unit, which
     * fromExtendedCarDetails leaves empty.
     */
    fun allFields(): List<NamedValue> {
        return listOf(
            licencePlate,
            year,
            mileage,
            mileageUnit,
            model,
            colorId,
            seats,
            doors,
            capId,
            fuelType,
            transmissionType,
            bodyType
        )
    }
}
