/*
 * Handles fragment results and map taps for the point-of-sale screen. As a fragment result
 * listener, mode 0 takes a picked Location and shows it, and any other mode takes coordinates and
 * passes them to the address view model's searchLatLng. A map tap opens LocationMapActivity with
 * the fragment's current location.
 */
package app.location.pos

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.feature.listing.location.PointOfSaleFragment
import com.peldarex.android.feature.location.ui.LocationMapActivity

class PointOfSaleMapClickListener(
    val fragment: PointOfSaleFragment,
    val mode: Int
) : FragmentResultListener, GoogleMap.OnMapClickListener {
    override fun onFragmentResult(key: String, result: Bundle) {
        when (mode) {
            0 -> {
                val address = BundleCompat.getParcelable(result, "bundle_key_location", Location::class.java)
                // A missing or wrongly typed parcelable comes back null, and the result is then
                // ignored.
                if (address == null) return
                fragment.showLocation(address)
            }

            else -> {
                val latLng = BundleCompat.getParcelable(
                    result,
                    "bundle_key_coordinates",
                    LatLng::class.java
                )
                if (latLng == null) return
                fragment.addressViewModel.searchLatLng(latLng)
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // A null context means the fragment is detached, so no activity can be started.
        val context = fragment.context ?: return
        // These coordinates are copied from fragment.location, not from the tapped point.
        val coordinates = LatLng(
            fragment.location.coordinate.latitude,
            fragment.location.coordinate.longitude
        )
        val intent = Intent(context, LocationMapActivity::class.java)
            .putExtras(bundleOf("extra_location" to coordinates))
        fragment.startActivity(intent)
    }

    /**
     * KEY equals the key that mode 0 reads, so a result sent under it reaches showLocation.
     */
    companion object {
        /** The bundle key a picked point of sale (a Location) comes back under. */
        const val KEY = "bundle_key_location"
    }
}
