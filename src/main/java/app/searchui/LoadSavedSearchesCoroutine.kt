/*
 * Loads saved searches on the API's dispatcher, then builds the saved-search list on the
 * activity's dispatcher through SearchSetupCoroutine.
 */
package app.searchui

import com.peldarex.android.ui.search.search.ShpSearchActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class LoadSavedSearchesCoroutine(
        private val activity: ShpSearchActivity
) {

    suspend fun invoke() {
        try {
            val searches = withContext(activity.savedSearchesApi.dispatcher) {
                activity.savedSearchesApi.loadSavedSearches(false)
            }
            withContext(activity.dispatcher) {
                SearchSetupCoroutine(activity, searches).invoke()
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            activity.errorHandler.showGenericError()
        }
    }

}
