package app.dispatch2

import account.CheckItemLambda
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public class SetDefaultLocationJob(val viewModel: SavedLocationsViewModel, val id: String) {

    @Suppress("UNCHECKED_CAST")
    public suspend fun setDefault() = try {
        val repository = viewModel.repository
        withContext(
            repository.dependency,
            CheckItemLambda(repository, id, null) as suspend CoroutineScope.() -> Any?
        )
        // Reloaded so the default badge moves to the new location.
        viewModel.loadLocations()
    } catch (e: Throwable) {
        viewModel.state.postValue(StatusResult(LoadState.ERROR, errors = getErrors(e).toList()))
    }
}
