/*
 * Fetches one location by id on the repository's dispatcher, then posts the result to
 * locationResult. A blank address makes it fall back to loading the current location. Any failure
 * becomes an ERROR result.
 */
package app.resources2

import account.LocationFetchCall
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.settings.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchLocationJob(private val viewModel: LocationSearchViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the try block so the catch branch can post to the same LiveData.
        val locationResult = viewModel.locationResult
        try {
            val repository = viewModel.locationRepository
            // Suspends until LocationFetchCall finishes on the repository's dispatcher and returns
            // to the caller's context afterwards.
            val location: Location = withContext(repository.dispatcher, LocationFetchCall(repository, id))
            // When both address lines are blank, the fetched location is dropped and the
            // current location is loaded instead; no SUCCESS is posted on this path.
            if (location.primaryLine.isBlank()
                && location.secondaryLine.isBlank()
            ) {
                viewModel.loadCurrentLocation()
            } else {
                locationResult.postValue(StatusResult(LoadState.SUCCESS, location, null, 4))
                // The preset is selected only after SUCCESS has been posted, and only on this
                // non-blank path.
                viewModel.selectPreset(location.preset)
            }
        } catch (exc: Throwable) {
            val errors = CommonUtils.getErrors(exc)
            // Unlike ErrorHandlerJob, this path passes the error list through Hd.v_2.m1 before
            // posting it.
            locationResult.postValue(StatusResult(LoadState.ERROR, null, Hd.v_2.m1(errors), 2))
        }
    }
}
