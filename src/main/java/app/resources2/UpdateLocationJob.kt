/*
 * Updates an existing location through the repository on its dispatcher. It then updates the
 * selected location and posts SUCCESS with the returned entity to presetLocationSource, or posts
 * ERROR on any failure.
 */
package app.resources2

import account.UpdateLocation
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.settings.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UpdateLocationJob constructor(private val viewModel: LocationSearchViewModel, private val location: Location) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.locationRepository
            // The entity returned by UpdateLocation replaces the one passed in for everything that
            // follows.
            val entity: Location = withContext(repository.dispatcher, UpdateLocation(repository, location))
            // Runs before SUCCESS is posted, so observers see the new selection when the result
            // arrives.
            viewModel.updateSelectedLocation(entity)
            viewModel.presetLocationSource.postValue(StatusResult(LoadState.SUCCESS, entity, null, 4))
        } catch (exc: Throwable) {
            val errors = CommonUtils.getErrors(exc)
            // On failure the selection keeps its old value; only the error result is posted.
            viewModel.presetLocationSource.postValue(StatusResult(LoadState.ERROR, null, Hd.v_2.m1(errors), 2))
        }
    }
}
