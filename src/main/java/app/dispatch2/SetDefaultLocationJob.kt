/*
 * Makes one saved location the default by id on the repository's dispatcher, then reloads the list
 * through the view model. Any Throwable instead posts an ERROR state with the extracted errors.
 */
package app.dispatch2

import account.CheckItemLambda
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import kotlinx.coroutines.withContext

public class SetDefaultLocationJob(val viewModel: SavedLocationsViewModel, val id: String) {

    public suspend fun setDefault() = try {
        val repository = viewModel.repository
        withContext(repository.dispatcher) { CheckItemLambda(repository, id)() }
        viewModel.loadLocations()
    } catch (e: Throwable) {
        viewModel.state.postValue(StatusResult(LoadState.ERROR, errors = getErrors(e).toList()))
    }
}
