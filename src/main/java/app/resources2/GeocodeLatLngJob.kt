/*
 * Reverse-geocodes a LatLng through the repository on its dispatcher. On success it posts the
 * found location to selectedLocation, then a SUCCESS result to latLngResult. On failure it posts
 * only an ERROR to latLngResult.
 */
package app.resources2

import account.LocationLookupLambda
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.settings.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.util.Locale

class GeocodeLatLngJob constructor(private val viewModel: LocationSearchViewModel, private val latLng: LatLng) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.locationRepository
            // Fixed at 15 decimals with a decimal point in every locale, so 1.5 becomes
            // "1.500000000000000".
            val latitude = String.format(Locale.ROOT, "%.15f", *arrayOf(latLng.latitude))
            // Longitude follows the same fixed format. Both coordinates reach LocationLookupLambda
            // as strings, not doubles.
            val longitude = String.format(Locale.ROOT, "%.15f", *arrayOf(latLng.longitude))
            val selectedLocation: Location = withContext(repository.dispatcher, LocationLookupLambda(repository, latitude, longitude))
            // selectedLocation is updated before latLngResult, so observers of the result can rely
            // on the selection already being posted.
            viewModel.selectedLocation.postValue(selectedLocation)
            val latLngResult = viewModel.latLngResult
            latLngResult.postValue(StatusResult(LoadState.SUCCESS, selectedLocation, null, 4))
        } catch (exc: Throwable) {
            val errors = CommonUtils.getErrors(exc)
            val latLngResult = viewModel.latLngResult
            // On failure selectedLocation keeps its previous value; only the error result is
            // posted.
            latLngResult.postValue(StatusResult(LoadState.ERROR, null, Hd.v_2.m1(errors), 2))
        }
    }
}
