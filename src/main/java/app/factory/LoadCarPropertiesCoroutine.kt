/*
 * Loads body types into propertyOptions. An empty list is posted on any failure, so observers
 * receive a list either way.
 */
package app.factory

import app.resources5.loadBodyTypes

internal suspend inline fun CarListingViewModel.loadCarProperties() {
    try {
        val carProperties = carPropertyRepository.loadBodyTypes()
        propertyOptions.postValue(carProperties)
    } catch (e: Throwable) {
        propertyOptions.postValue(ArrayList())
    }
}
