/*
 * Decides whether and how the home feed loads its next page. It reads the location sources and the
 * presenter's filter, then starts either a discover request or a regular fetch on the presenter.
 * The presenter holds the paging state (isLoading, hasMore, offset, loadedItems) and the
 * subscriptions; this view model only turns isLoading on and registers itself as a listener.
 * loadingState turns true when a request starts and false when the presenter reports a page or an
 * error through onSuccess or onError.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.discover2.HomeFeedPresenter
import app.discover2.ListPageState
import app.discover2.ResultCallback
import app.discover2.TextSpanConsumer
import app.dispatch.ResponseMapper3
import app.handlers.ResponseHandler
import app.inbox.EventDispatcher
import app.livedata.events.SingleLiveEvent
import app.network.api.PeldarexApi2
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

class LocationViewModel(
    private val locationManager: LocationProvider,
    private val manualLocation: ManualLocationStore
) : ViewModel(), ResultCallback {

	val loadTrigger = SingleLiveEvent<Unit>()
	private val loadingStateMutable = MutableLiveData<Boolean>()
	val loadingState: LiveData<Boolean> = loadingStateMutable

	fun loadItemsWithLocation(reset: Boolean, resetView: Boolean, itemLoader: HomeFeedPresenter) {
		val loadedLocation = locationManager.loadSavedLocation()
		val isSavedLocation = loadedLocation != null
		val isLocationOn = locationManager.isLocationModeOn
		val isManualLocation = manualLocation.isEnabled
		// A call without reset goes on only when manual location is on.
		if (!reset && !isManualLocation) return
		// Otherwise some location source is required. With reset true, manual location off,
		// location mode off and no saved location, nothing loads.
		if (!isManualLocation && !isLocationOn && !isSavedLocation) return

		// Setting isLoading here stops a second call from starting a parallel request for the same
		// page.
		if (!itemLoader.isLoading && itemLoader.hasMore) {
			itemLoader.isLoading = true
			val successHandler = ResponseHandler(itemLoader, 2)
			// resetFirst is true only for the error handler of the first page, at offset 0.
			val errorHandler = ResponseHandler(itemLoader, 2).apply { resetFirst = itemLoader.offset == 0 }

			if (itemLoader.offset == 0) {
				itemLoader.currentLocation = itemLoader.adsProvider.getPeldarexGeoPosition()
			}
			val loc = itemLoader.currentLocation
			// An invalid position falls back to 0.0, 0.0 unless a selected filter location
			// replaces it below.
			val currentLocation = if (loc.isValid) {
				loc.latitude to loc.longitude
			} else {
				0.0 to 0.0
			}
			var latitude = currentLocation.first
			var longitude = currentLocation.second

			if (!(itemLoader.getOrCreateFilterData()?.isEmpty() == true)
				&& itemLoader.getOrCreateFilterData()?.hasValidSelectedLocation() == true
			) {
				itemLoader.getOrCreateFilterData()?.selectedLocation?.let { selectedLocationObj ->
					latitude = selectedLocationObj.coordinate.latitude
					longitude = selectedLocationObj.coordinate.longitude
				}
			}

			// A first page with no loaded items and no active search goes to the discover endpoint
			// with the position as text, so 52.5 and 13.4 become "52.5,13.4". Every other case
			// calls fetchItems.
			if (itemLoader.loadedItems.isEmpty() && itemLoader.getOrCreateFilterData()?.isSearching() != true && itemLoader.offset == 0) {
				val getDicoverLocation = "$latitude,$longitude"
				val repository = itemLoader.adsRepository
				val subscribe = (repository.primary as PeldarexApi2)
					.getDiscoverContent(getDicoverLocation)
					.map(ResponseMapper3(repository, 5))
					.subscribeOn(itemLoader.schedulerProvider.getIoScheduler())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						TextSpanConsumer(
							itemLoader,
							resetView,
							successHandler,
							Ref.DoubleRef().apply { element = latitude },
							Ref.DoubleRef().apply { element = longitude }
						), EventDispatcher(errorHandler, 15)
					)
				itemLoader.disposables.add(subscribe)
			} else {
				itemLoader.fetchItems(resetView, successHandler, latitude, longitude, emptyList<Any>())
			}
			// Set only after a request was started; early returns leave it unchanged. The loader's
			// page or failure (onSuccess, onError) sets it back.
			if (this !in itemLoader.listeners) itemLoader.listeners.add(this)
			loadingStateMutable.value = true
		}
	}

	override fun onSuccess(listPageState: ListPageState?) {
		loadingStateMutable.value = false
	}

	override fun onError(error: Throwable) {
		loadingStateMutable.value = false
	}

}
