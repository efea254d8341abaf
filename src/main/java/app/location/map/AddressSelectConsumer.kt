/*
 * Handles one RxJava value for the location picker, chosen by mode. Mode 0 takes the value as an
 * error and shows a retry toast. Any other mode takes it as a chosen Address, moves the map to it
 * and closes the search UI.
 */
package app.location.map

import app.resources2.StringResourceIds
import app.resources5.MessageBroadcasts
import app.compat.ViewUtils2
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.location.Address
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import io.reactivex.rxjava3.functions.Consumer

class AddressSelectConsumer(private val activity: SelectLocationActivity, private val mode: Int) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (this.mode) {
            0 -> {
                obj as Throwable

                MessageBroadcasts.showToast(activity, StringResourceIds.please_try_again)
            }
            else -> {
                // Any mode but 0 needs an Address here; any other type makes this cast throw
                // ClassCastException.
                val address = obj as Address
                val mapPresenter = this.activity.mapPresenter
                if (mapPresenter != null) {
                    mapPresenter.lookupLocation(LatLng(address.latitude, address.longitude), true)
                }
                this.activity.binding.searchInput.dismissDropDown()
                // Removing the queued searchRunnable keeps it from running after an address has
                // been chosen.
                val runnable = this.activity.searchRunnable
                if (runnable != null) {
                    this.activity.handler.removeCallbacks(runnable)
                }
                ViewUtils2.hideKeyboard(this.activity, this.activity.binding.searchInput)
            }
        }
    }
}
