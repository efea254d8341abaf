package com.peldarex.android.core.common.entity.item

import app.listing2.NamedValue
import com.peldarex.android.core.common.entity.ExtendedCarDetails

class TransferCarDetails {
    var licencePlate = NamedValue(fieldId = LICENCE_PLATE)
    var year = NamedValue(fieldId = YEAR)
    var mileage = NamedValue(fieldId = MILEAGE)
    var mileageUnit = NamedValue(fieldId = MILEAGE_UNIT)
    var model = NamedValue(fieldId = CAR_MODEL)
    var colorId = NamedValue(fieldId = COLOR)
    var seats = NamedValue(fieldId = SEATS)
    var doors = NamedValue(fieldId = DOORS)
    var capId = NamedValue(fieldId = CAP_ID)
    var fuelType = NamedValue(fieldId = FUEL_TYPE)
    var transmissionType = NamedValue(fieldId = TRANSMISSION_TYPE)
    var bodyType = NamedValue(fieldId = BODY_TYPE)

    companion object {
        // Licence plate and colour are tagged but left enabled. Mileage and its unit are not
        // touched. Every other car field is tagged and disabled.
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
     * Lists every car field in a fixed order, including the mileage fields that
     * fromExtendedCarDetails leaves unset.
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
