/*
 * Reverse-geocodes one coordinate and hands the resulting addresses to the location picker on its
 * UI thread. The helper's repository is cast to a Geocoder and its message bus to
 * SelectLocationActivity. A lookup that throws, returns null or finds nothing ends the run without
 * calling the activity.
 */
package location.geocode

import android.location.Address
import android.location.Geocoder
import app.core.handlers.AccountSyncManager
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.feature.location.ui.SelectLocationActivity

class AddressLookupTask(
    private val locationHelper: AccountSyncManager,
    private val latLng: LatLng,
    private val animated: Boolean
) : Runnable {

    override fun run() {
        var addressList: MutableList<Address>? = ArrayList()
        try {
            // Asks for at most one result; an exception leaves the list as the empty starting
            // list, and a null repository yields null.
            addressList = (locationHelper.repository as Geocoder?)?.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (ignore: Exception) {
        }

        if (addressList.isNullOrEmpty()) {
            return
        }

        val searchAddressList = ArrayList<SearchAddress>()

        // An address whose SearchAddress conversion throws is dropped, so the list handed on can
        // be empty even though the lookup found one.
        addressList.forEach { address ->
            try {
                searchAddressList.add(SearchAddress(address))
            } catch (ignore: Exception) {
            }
        }
        val activity = locationHelper.messageBus as SelectLocationActivity
        activity.runOnUiThread { activity.setSearchAddressList(searchAddressList, latLng, animated) }
    }
}
