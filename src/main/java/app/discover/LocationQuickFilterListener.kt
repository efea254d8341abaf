/*
 * Reacts to results on the location quick-filter sheet. As a fragment-result listener it reads a
 * parcelled Location for type 1, or a LatLng for any other type, from the bundle. As a map-click
 * listener it opens the location chooser. A picked Location is applied through the sheet directly,
 * while bare coordinates go to the location search view model to be looked up.
 */
package app.discover

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

class LocationQuickFilterListener(
    val sheet: LocationQuickFilterBottomSheet,
    val type: Int
) : GoogleMap.OnMapClickListener, FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            1 -> {
                val location = BundleCompat.getParcelable(bundle, "bundle_key_location", Location::class.java)
                // A missing or unreadable parcel is ignored without any feedback.
                if (location != null) {
                    sheet.onLocationSelected(location)
                }
            }
            else -> {
                val latLng = BundleCompat.getParcelable(bundle, "bundle_key_coordinates", LatLng::class.java)
                if (latLng != null) {
                    // Coordinates are not applied directly. The search view model resolves them
                    // first.
                    sheet.locationSearchViewModelLazy.value.searchLatLng(latLng)
                }
            }
        }
    }

    /**
     * Opens the chooser in from-map mode, seeded with the sheet's current location, through the
     * sheet's activity launcher. When the sheet has no context, nothing is launched.
     */
    override fun onMapClick(latLng: LatLng) {
        val sheet = this.sheet
        val context = sheet.context
        if (context != null) {
            val intent = ChooseYourLocationActivity.createIntent(
                context,
                fromMap = true,
                location = sheet.location
            )
            sheet.activityLauncher.launch(intent)
        }
    }
}
