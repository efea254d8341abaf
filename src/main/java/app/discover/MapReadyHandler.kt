/*
 * Sets up a GoogleMap once it is ready, for one of three screens chosen by the type code: 0 for
 * the location quick-filter sheet, 1 for the select-location activity, and any other value for the
 * point-of-sale fragment. Each branch stores a MapController built with the user's imperial or
 * metric setting, then either starts a lookup from a starting position or loads saved locations,
 * and registers a map click listener. The target must be of the class its code expects, or the
 * cast throws.
 */
package app.discover

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import app.adapter.CallbackAdapter
import app.compat.ViewUtils
import app.location.map.MapController
import app.location.pos.PointOfSaleMapClickListener
import app.resources5.MessageBroadcasts
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.feature.listing.location.PointOfSaleFragment
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

class MapReadyHandler(
    val target: Any,
    val type: Int
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        val target = this.target
        when (type) {
            0 -> {
                val sheet = target as LocationQuickFilterBottomSheet
                // The quick-filter and point-of-sale branches switch off all gestures and the map
                // toolbar, so touch cannot move these maps. Taps still go to the click listener
                // set at the end.
                map.uiSettings.setAllGesturesEnabled(false)
                map.uiSettings.setMapToolbarEnabled(false)
                // This throws if the sheet's view binding is already gone.
                val binding = sheet.binding!!
                val context = (binding.root as CoordinatorLayout).context
                val isImperial = sheet.locationFilterViewModel().pingSettings.isImperial()
                sheet.mapController = MapController(context, isImperial, map, null)
                // The starting point is the selectedLocation of the filter_data argument. A
                // missing bundle, parcel or location all lead to loading the saved locations
                // instead.
                val selectedLocation = sheet.arguments
                    ?.let { BundleCompat.getParcelable(it, "filter_data", PeldarexFilterData::class.java) }
                    ?.selectedLocation
                if (selectedLocation != null) {
                    val mapViewModel = sheet.locationSearchViewModelLazy.value
                    val latitude = selectedLocation.coordinate.latitude
                    val longitude = selectedLocation.coordinate.longitude
                    // Only the coordinates are passed on, and the search view model resolves them
                    // into a location.
                    mapViewModel.searchLatLng(LatLng(latitude, longitude))
                } else {
                    sheet.savedLocationsViewModelLazy.value.loadLocations()
                }
                // The listener created with type 0 opens the location chooser when the map is
                // tapped.
                map.setOnMapClickListener(LocationQuickFilterListener(sheet, 0))
            }
            1 -> {
                val activity = target as SelectLocationActivity
                // The my-location layer is enabled only when a location permission is granted.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                ) {
                    map.setMyLocationEnabled(true)
                }
                run {
                    // The activity itself handles both the my-location button clicks and the map
                    // taps.
                    map.setOnMyLocationButtonClickListener(activity)
                    map.setOnMapClickListener(activity)
                    // When a manual location was requested, the my-location button is hidden,
                    // although the location layer may still be on.
                    if (activity.manualLocationRequested) {
                        map.uiSettings.setMyLocationButtonEnabled(false)
                    }
                    val isImperial = MessageBroadcasts.getPingSettings(activity).isImperial()
                    val callbackAdapter = CallbackAdapter(activity, 15)
                    // Unlike the other branches, this controller gets a callback adapter and is
                    // stored as the activity's searchCallback.
                    activity.searchCallback = MapController(activity, isImperial, map, callbackAdapter)
                    // A previously selected address takes priority over the current position. Both
                    // lookups pass false and are skipped when there is no map presenter.
                    if (activity.selectedAddress != null) {
                        val mapPresenter = activity.mapPresenter
                        if (mapPresenter != null) {
                            // The address's coordinates are read through nullable calls and then
                            // unboxed into plain doubles for the LatLng.
                            val latitude = ViewUtils.unboxDouble(activity.selectedAddress?.getLatLngPosition()?.latitude)
                            val longitude = ViewUtils.unboxDouble(activity.selectedAddress?.getLatLngPosition()?.longitude)
                            mapPresenter.lookupLocation(LatLng(latitude, longitude), false)
                        }
                    } else {
                        val mapPresenter = activity.mapPresenter
                        if (mapPresenter != null) {
                            // Without an address, the lookup starts from the activity's current
                            // position.
                            val position = activity.currentPosition
                            val latitude = position.latitude
                            val longitude = position.longitude
                            mapPresenter.lookupLocation(LatLng(latitude, longitude), false)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as PointOfSaleFragment
                map.uiSettings.setAllGesturesEnabled(false)
                map.uiSettings.setMapToolbarEnabled(false)
                // This throws if the fragment's view binding is gone.
                val binding = fragment.binding!!
                val context = binding.root.context
                val isImperial = fragment.locationViewModel.pingSettings.isImperial()
                fragment.mapController = MapController(context, isImperial, map, null)
                // The starting point is a geo-position parcel under the selected_location
                // argument, and a missing bundle or parcel falls back to loading locations.
                val position = fragment.arguments
                    ?.let { BundleCompat.getParcelable(it, "selected_location", PeldarexGeoPosition::class.java) }
                if (position != null) {
                    // The lookup goes through addressViewModel, while the fallback below loads
                    // through coordinatesViewModel.
                    val coordinatesViewModel = fragment.addressViewModel
                    val latitude = position.latitude
                    val longitude = position.longitude
                    coordinatesViewModel.searchLatLng(LatLng(latitude, longitude))
                } else {
                    fragment.coordinatesViewModel.loadLocations()
                }
                // Taps on this map are handled by a PointOfSaleMapClickListener created with code
                // 2.
                map.setOnMapClickListener(PointOfSaleMapClickListener(fragment, 2))
            }
        }
    }
}
