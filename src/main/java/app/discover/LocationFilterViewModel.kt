/*
 * Holds the location sheet's state as LiveData: the picked location, the chosen interval and the
 * opening range. It also keeps a fixed table of interval choices, and resolveCoordinate supplies
 * the point a filter uses.
 */
package app.discover

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.StatusResult
import app.ping.SettingsManager
import app.resources2.LocationProvider
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.Location

class LocationFilterViewModel(val locationManager: LocationProvider, val pingSettings: SettingsManager) : ViewModel() {
  companion object {
    @JvmField
    val intervalValues = arrayOf(1, 2, 3, 4, 5, 7, 10, 15, 20, 30, 60, 100, 200, 300, 400, 500, 1000, -1)
  }

  val locationLiveData = MutableLiveData<StatusResult<Location>>()
  val intervalSelection = MutableLiveData<Int>()
  /** The range the sheet opened with; choosing a new location resets intervalSelection to it. */
  val initialRange = MutableLiveData<Int>()
  val stateLiveData: MutableLiveData<Any> = MutableLiveData()

  val intervalMap: SparseIntArray = SparseIntArray()

  /**
   * Maps each position to its value, e.g. index 5 to 7 and index 17 to -1.
   */
  init {
    for (i in intervalValues.indices) {
      intervalMap.put(i, intervalValues[i])
    }
  }

  /**
   * Uses the loaded location's coordinate first, then the provider's position if valid, else 0.0,
   * 0.0.
   */
  fun resolveCoordinate(): Coordinate {
    locationLiveData.value?.data?.coordinate?.let { return it }
    val position: PeldarexGeoPosition = locationManager.getPeldarexGeoPosition()
    return if (position.isValid) {
      Coordinate(position.latitude, position.longitude)
    } else {
      Coordinate(0.0, 0.0)
    }
  }
}
