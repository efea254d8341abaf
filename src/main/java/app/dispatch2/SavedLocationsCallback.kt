/*
 * Handles saved-location events for SavedLocationsActivity and chooses its behaviour by kind. Kind
 * 0 takes a StatusResult and drives the loading bar, the empty view, the list and error handling.
 * Any other kind takes a Location and opens the location chooser for its id. A result of the wrong
 * type for the kind throws ClassCastException.
 */
package app.dispatch2

import app.error.ui.ErrorDisplayMode
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.showMessageToast
import app.compat.setVisibleOrGone
import app.util.CommonUtils.Companion.setVisibleOrInvisible
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity

class SavedLocationsCallback(val activity: SavedLocationsActivity, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when(kind) {
            0 -> {
                val state = result as StatusResult<*>

                when (state.state) {
                    LoadState.SUCCESS -> {
                        setVisibleOrInvisible(activity.binding.loadingBar, false)
                        val locations = state.data as List<Location>?
                        locations?.let { locations ->
                            activity.binding.emptyView.setVisibleOrGone(locations.isEmpty())
                            activity.binding.recyclerViewSavedLocations.setVisibleOrGone(!locations.isEmpty())
                            activity.viewAdapter.locations = locations
                            activity.viewAdapter.notifyDataSetChanged()
                        }
                    }
                    LoadState.ERROR -> {
                        setVisibleOrInvisible(activity.binding.loadingBar, false)
                        val errors = state.errors as List<PeldarexError>
                        // Non-silent errors go to the handler picked by their code. Silent errors
                        // show a toast only when not retryable, so a silent retryable error shows
                        // nothing.
                        errors.filter { it.type != ErrorDisplayMode.Silent }
                            .forEach { activity.errorHandlerFactory.getHandler(it.code).handle(it, activity) }
                        errors
                            .filter { !it.retryable }
                            .filter { it.type == ErrorDisplayMode.Silent }
                            .forEach { activity.showMessageToast(it.getDisplayMessage(activity)) }

                    }
                    LoadState.LOADING -> {
                        setVisibleOrInvisible(activity.binding.loadingBar, true)
                    }
                }
            }
            else -> {
                val location = result as Location
                activity.startChooseLocation(location.id)
            }
        }

    }
}
