/*
 * Exposes location state to the UI through LiveData fed by RxJava streams: pinging, reverse
 * geocoding a coordinate, searching an address, following a manually chosen location and choosing
 * a preset label. The ping, geocode and search requests subscribe on the IO scheduler and post
 * either their result or the Throwable itself to the same Any-typed LiveData, so observers must
 * check the value's type. Every subscription goes into one CompositeDisposable that is cleared
 * with the ViewModel. setPreset edits the current Location in place and posts the icon
 * configuration for the chosen preset.
 */
package com.peldarex.android.location

import app.compat.SchedulerProvider
import ping.PingRepository
import geocoding.SavedLocationRepository
import app.R
import app.resources5.LocationRepository as ManualLocationRepository
import state.IapStoreState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.peldarex.elisa.core.entity.settings.Location
import com.peldarex.elisa.core.entity.settings.LocationPreset
import com.peldarex.elisa.core.entity.settings.LocationPresetConfig
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale

class LocationViewModel(
  private val pingRepository: PingRepository,
  private val manualLocationRepository: ManualLocationRepository,
  private val locationRepository: SavedLocationRepository,
  private val schedulerProvider: SchedulerProvider
) : ViewModel() {

  private val compositeDisposable = CompositeDisposable()

  private val locationData = MutableLiveData<IapStoreState<Location>>()
  private val pingData = MutableLiveData<Any>()
  private val geocodeData = MutableLiveData<Any>()
  private val searchData = MutableLiveData<Any>()
  private val currentLocation = MutableLiveData<Location>()
  private val presetConfig = MutableLiveData<LocationPresetConfig>()

  /**
   * The public states are the same MutableLiveData instances as the private fields, not read-only
   * views, so callers can post to them too.
   */
  val locationState: MutableLiveData<IapStoreState<Location>> = locationData
  val pingState: MutableLiveData<Any> = pingData
  val geocodeState: MutableLiveData<Any> = geocodeData
  val searchState: MutableLiveData<Any> = searchData
  val currentLocationState: MutableLiveData<Location> = currentLocation
  val presetConfigState: MutableLiveData<LocationPresetConfig> = presetConfig

  companion object {
    /**
     * Follows changes of the manually chosen location
     */
    @JvmStatic
    fun observeLocation(viewModel: LocationViewModel, location: Location) {
      // Being in the companion, it reaches the instance's private repository, scheduler and
      // disposable through apply on the passed viewModel.
      viewModel.apply {
        // distinctUntilChanged drops repeated equal emissions before conversion, so
        // currentLocation is posted only when the chosen location changes.
        val disposable = manualLocationRepository.locationSubject
          .distinctUntilChanged()
          .map { manualLocationRepository.toLocation(it) }
          .subscribeOn(schedulerProvider.ioScheduler())
          .subscribe({
            currentLocation.postValue(it)
          }, {
            // After an error the stream ends and currentLocation falls back to the location passed
            // in; later changes are no longer followed.
            currentLocation.postValue(location)
          })

        compositeDisposable.add(disposable)
      }
    }
  }

  fun ping() {
    val disposable = pingRepository.pingObservable()
      .doOnSubscribe {
      }
      .subscribeOn(schedulerProvider.ioScheduler())
      .subscribe({ data ->
        pingData.postValue(data)
      }, { error ->
        pingData.postValue(error)
      })
    compositeDisposable.add(disposable)
  }

  fun reverseGeocode(latLng: LatLng) {
    // Locale.US with 15 decimals keeps the decimal separator a dot on any device locale; for
    // example 52.5 becomes 52.500000000000000.
    val disposable =
      locationRepository.api.reverseGeocode("%.15f".format(Locale.US, latLng.latitude), "%.15f".format(Locale.US, latLng.longitude))
        .map { response -> locationRepository.toAddress(response) }
        .subscribeOn(schedulerProvider.ioScheduler())
        .doOnSubscribe {
        }
        .subscribe({ data ->
          geocodeData.postValue(data)
        }, { error ->
          geocodeData.postValue(error)
        })
    compositeDisposable.add(disposable)
  }

  /**
   * Searches the given address
   */
  fun searchAddress(address: String) {
    // The raw response is converted with toAddresses before posting, so searchState receives the
    // converted result or the Throwable.
    val disposable =
      locationRepository.api.searchAddress(address)
        .map { response -> locationRepository.toAddresses(response) }
        .subscribeOn(schedulerProvider.ioScheduler())
        .doOnSubscribe {
        }
        .subscribe({ data ->
          searchData.postValue(data)
        }, { error ->
          searchData.postValue(error)
        })
    compositeDisposable.add(disposable)
  }

  fun setPreset(type: LocationPreset) {
    // Seeds the current location from the loaded store state; postValue is asynchronous, so the
    // next step still reads the old value and falls back to locationData itself.
    if (currentLocation.value == null && locationData.value?.location != null) {
      currentLocation.postValue(locationData.value?.location)
    }

    (currentLocation.value ?: locationData.value?.location)?.run {
      // The preset and label are changed on the existing object in place; this change itself posts
      // nothing.
      preset = type
      // Only the PARTNER preset keeps its label; every other preset clears it.
      if (type != LocationPreset.PARTNER) {
        label = null
      }
    }

    // Exactly one icon per preset is the selected variant; the final flag is true for HOME, WORK
    // and PARTNER and false for OTHER.
    val config = when (type) {
      LocationPreset.HOME -> LocationPresetConfig(
          R.drawable.ic_label_home_selected,
          R.drawable.ic_label_work_unselected,
          R.drawable.ic_label_partner_unselected,
          R.drawable.ic_label_other_unselected, true)
      LocationPreset.WORK -> LocationPresetConfig(
          R.drawable.ic_label_home_unselected,
          R.drawable.ic_label_work_selected,
          R.drawable.ic_label_partner_unselected,
          R.drawable.ic_label_other_unselected, true)
      LocationPreset.PARTNER -> LocationPresetConfig(
          R.drawable.ic_label_home_unselected,
          R.drawable.ic_label_work_unselected,
          R.drawable.ic_label_partner_selected,
          R.drawable.ic_label_other_unselected, true)
      LocationPreset.OTHER -> LocationPresetConfig(
          R.drawable.ic_label_home_unselected,
          R.drawable.ic_label_work_unselected,
          R.drawable.ic_label_partner_unselected,
          R.drawable.ic_label_other_selected, false)
    }
    presetConfig.postValue(config)
  }

  override fun onCleared() {
    super.onCleared()
    // clear disposes every subscription so no result is posted after the ViewModel is gone, while
    // the container stays reusable.
    compositeDisposable.clear()
  }
}
