/*
 * Loads the saved locations on the repository's dispatcher and posts them to the view model as a
 * SUCCESS state, or posts an ERROR state built from the thrown error.
 */
package app.dispatch2

import account.LocationListLambda
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.core.common.entity.settings.Location
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class LoadLocationsJob(val viewModel: SavedLocationsViewModel) {

    @Suppress("UNCHECKED_CAST")
    public suspend fun load() = try {
        val repository = viewModel.repository
        val locations = withContext(repository.first as CoroutineDispatcher) { LocationListLambda(repository)() }
        viewModel.state.postValue(StatusResult(LoadState.SUCCESS, locations))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        viewModel.state.postValue(StatusResult(LoadState.ERROR, errors = getErrors(e).toList()))
    }
}
