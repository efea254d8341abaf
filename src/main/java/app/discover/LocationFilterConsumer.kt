/*
 * Handles a click on the location quick-filter sheet, choosing by kind. Kind 0 reads the chosen
 * interval and coordinate from the sheet's location ViewModel, wraps them in a legacy location
 * filter keyed by the sheet's request name, passes it to the filter ViewModel and closes the
 * sheet. Any other kind opens a point-of-sale sheet for the sheet's location, on the sheet's
 * parent fragment manager.
 */
package app.discover

import android.view.View
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import ui.home.search.FilterViewModel

class LocationFilterConsumer(
  private val view: View,
  private val sheet: LocationQuickFilterBottomSheet,
  private val kind: Int
) : Consumer<Unit> {

  override fun accept(value: Unit) {
    when (kind) {
      0 -> {
        with(sheet) {
          val filterVM = filterViewModelLazy.value
          val locationVM = locationFilterViewModel()
          // With no arguments or no such key, the request name is an empty string.
          val requestName = arguments?.getString("filter_request_name") ?: ""
          // A missing selection and -1 are both sent as null.
          val interval = locationVM.intervalSelection.value?.takeIf { it != -1 }
          // resolveCoordinate runs once per axis, so without a loaded location it asks the
          // location provider twice.
          val lat = locationVM.resolveCoordinate().latitude
          val lng = locationVM.resolveCoordinate().longitude
          val locationValue = Filter.Value.LegacyLocationMap.LegacyLocationValue(
            interval, Filter.Value.LegacyLocationMap.LegacyLocationValue.LatLngLocation(lat, lng)
          )
          filterVM.applyFilter(Filter.Value.LegacyLocationMap(requestName, locationValue))
          dismiss()
        }
      }
      else -> {
        val location = sheet.location
        PointOfSaleBottomSheet().apply {
          arguments = bundleOf("extra_location" to location)
        }.show(sheet.parentFragmentManager, null)
      }
    }
  }
}
