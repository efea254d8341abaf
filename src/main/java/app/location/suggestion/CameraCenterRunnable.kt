/*
 * A Runnable whose i picks the action: 0 shows the move-map hint, and any other value searches at
 * the map camera's current centre, doing nothing while the map is null.
 */
package app.location.suggestion

import app.compat.show
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

internal class CameraCenterRunnable(val activity: ChooseYourLocationActivity, val i: Int) : Runnable {
    override fun run() {
        if (i == 0)
            activity.binding.moveMapHint.show()
        else {
            activity.googleMap?.cameraPosition?.target?.let {
                activity.viewModel.searchLatLng(it)
            }
        }
    }
}
