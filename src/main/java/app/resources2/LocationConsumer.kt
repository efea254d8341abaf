/*
 * An RxJava consumer that saves its stored location through the manual location repository. The
 * constructor that was called decides whether the save is unconditional or depends on the received
 * value.
 */
package app.resources2

import com.peldarex.android.core.common.entity.settings.Location
import io.reactivex.rxjava3.functions.Consumer

class LocationConsumer : Consumer<Any> {

    /**
     * The argument order picks the mode: (viewModel, location) sets 1 and (location, viewModel)
     * sets 0.
     */
    private val kind : Int
    private val viewModel: LocationSearchViewModel
    private val location: Location

    constructor(viewModel: LocationSearchViewModel, location: Location) {
        this.kind = 1
        this.viewModel = viewModel
        this.location = location
    }

    constructor(location: Location, viewModel: LocationSearchViewModel) {
        this.kind = 0
        this.location = location
        this.viewModel = viewModel
    }

    /**
     * Only kind 0 reads obj and requires it to be a Location; kind 1 ignores whatever it receives.
     */
    override fun accept(obj : Any) {
        when(kind) {
            0 -> {
                // Saves the location when the received one has no id or the own one is the default
                val entity = obj as Location
                val u0 = entity.id.isBlank()
                if (u0 || location.default) {
                    viewModel.manualLocationRepository.saveLocation(location)
                }
            }
            else -> {
                // Kind 1 saves the stored location on every emission, so n emissions mean n saves.
                viewModel.manualLocationRepository.saveLocation(location)
            }
        }
    }
}
