package locationui

import android.view.View
import com.peldarex.android.core.customviews.PermissionType
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the select-location screen's allow-location row: the screen routes the location
 * permission request by its current state (device settings, permission dialog or app settings).
 */
class LocationPermissionConsumer(
    private val view: View,
    private val activity: SelectLocationActivity
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        activity.onPermissionRequested(PermissionType.REQUEST_LOCATION)
    }
}
