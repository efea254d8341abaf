package locationui

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.location.ui.ChooseLocationActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on one of the choose-location screen's buttons: kind 0 asks for the location permission
 * (request code 2, answered in onRequestPermissionsResult), kind 1 opens the map screen for picking a
 * location by hand, whose result the screen's launcher handles.
 */
class ButtonClickListener(
    private val view: View,
    private val activity: ChooseLocationActivity,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (kind) {
            0 -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
            else -> activity.startActivityLauncher.launch(ChooseYourLocationActivity.createIntent(activity))
        }
    }
}
