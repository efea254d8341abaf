package app.location.suggestion

import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import java.util.TimerTask

/**
 * Runs on a Timer's background thread once the map has had time to settle; kind 0 ends the
 * loading state of the location screen, on the UI thread.
 */
class ShowHintTask(private val activity: ChooseYourLocationActivity, private val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> activity.runOnUiThread { activity.setLoading(false) }
        }
    }
}
