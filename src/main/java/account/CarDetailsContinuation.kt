/*
 * Fetches a car suggestion for a registration and builds ExtendedCarDetails from it, resolving
 * transmission, fuel and body type against the lists held by the property repository. The
 * repository is cast and read only after a Success that carries a non-null result. An ApiError
 * goes to handleApiError, which cannot return normally here because nothing follows the when. A
 * null result and any other response kind throw the same Unknown error.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import app.error.throwApiError as handleApiError
import app.resources5.CarPropertyRepository
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.ExtendedCarDetails
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Looks up a car by registration and maps it onto local property lists. Both handler.second and
 * handler.third must be of the cast types, or a ClassCastException is thrown.
 */
suspend fun CarDetailsContinuation(handler: RestrictionHandler, registration: String): ExtendedCarDetails {
    val api = handler.second as PeldarexApi
    val networkResponse = api.getCarModelByPlate(registration)

    when (networkResponse) {
        is NetworkResponse.Success -> {
            val remoteCarModelSuggestion = networkResponse.body.result
            if (remoteCarModelSuggestion != null) {
                val carPropertyRepository = handler.third as CarPropertyRepository

                // Body types come from getBodyTypes and are cast to List<CarProperty>, while the
                // transmission and fuel collections are turned into lists with toList, so each
                // lookup below searches a list.
                val carBodyTypes = carPropertyRepository.getBodyTypes() as List<CarProperty>
                val transmissionTypes = carPropertyRepository.transmissionTypes.toList()
                val fuelTypes = carPropertyRepository.fuelTypes.toList()

                // The ids come from the suggestion's getters, while the make and model names fall
                // back to an empty string when null.
                val make = remoteCarModelSuggestion.getMakeId()
                val model = remoteCarModelSuggestion.getModelId()
                val manufacturerName = remoteCarModelSuggestion.make ?: ""
                val modelName = remoteCarModelSuggestion.model ?: ""
                val carModel = CarModel(make, model, manufacturerName, modelName)


                // Unlike colour and mot, vrm gets no fallback, so whatever getString returns for a
                // missing key is passed on.
                val vrm = remoteCarModelSuggestion.getString("vrm")

                val seats = remoteCarModelSuggestion.getInt("seats")
                val doors = remoteCarModelSuggestion.getInt("doors")
                val colour = remoteCarModelSuggestion.getString("color") ?: ""

                val year = remoteCarModelSuggestion.getInt("year")

                // Each lookup compares the raw string with the ids in its list and keeps the first
                // match. For example, a fuel string X with no entry of id X leaves fuel null, and
                // a null string matches only an entry whose id is null.
                val transmission = remoteCarModelSuggestion.getString("transmission")
                        .let { value -> transmissionTypes.firstOrNull { v -> v.id == value } }
                val fuel = remoteCarModelSuggestion.getString("fuel")
                        .let { value -> fuelTypes.firstOrNull { v -> v.id == value } }
                val bodyType = remoteCarModelSuggestion.getString("body_type")
                        .let { value -> carBodyTypes.firstOrNull { v -> v.id == value } }

                val mot = remoteCarModelSuggestion.getString("cap") ?: ""

                return ExtendedCarDetails(vrm, carModel, bodyType, transmission, fuel, year, seats, doors, colour, mot)
            } else {
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                    type = ErrorDisplayMode.Message
                    reason = ErrorKind.Unknown
                    message = "Unknown error"
                }));
            }
        }
        is NetworkResponse.ApiError -> {
            handleApiError(networkResponse)
        }
        else -> {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }));
        }
    }

}
