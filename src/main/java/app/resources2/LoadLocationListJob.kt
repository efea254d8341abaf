/*
 * Runs a location search for the given id on the repository's dispatcher and posts either the
 * resulting list as SUCCESS or the processed errors as ERROR to queryResult.
 */
package app.resources2

import account.LocationSearchLambda
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadLocationListJob constructor(private val viewModel: LocationSearchViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Captured outside the try block so both branches post to the same LiveData.
        val liveData = viewModel.queryResult
        try {
            val repository = viewModel.locationRepository
            // The returned list is posted as is, so an empty list still counts as SUCCESS.
            val entityList = withContext(repository.dispatcher, LocationSearchLambda(repository, id))
            liveData.postValue(
                StatusResult(
                    LoadState.SUCCESS,
                    entityList,
                    null,
                    4
                )
            )
        } catch (exc: Throwable) {
            liveData.postValue(
                StatusResult(
                    LoadState.ERROR,
                    null,
                    Hd.v_2.m1(CommonUtils.getErrors(exc)),
                    2
                )
            )
        }
    }
}
