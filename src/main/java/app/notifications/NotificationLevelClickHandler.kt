/*
 * Handles a click on a notification level row. Mode 0 sets the level to MINIMAL and mode 1 sets it
 * to ALL, both through the activity's onLevelChanged. Any other mode opens the system's details
 * screen for this app, addressed by a "package:" URI built from the package name. It is a Consumer
 * of Unit so it can subscribe to a click stream.
 */
package app.notifications

import android.content.Intent
import android.net.Uri
import android.widget.RelativeLayout
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.settings.NotificationPreferencesActivity
import io.reactivex.rxjava3.functions.Consumer

internal class NotificationLevelClickHandler(binding: RelativeLayout, private val activity: NotificationPreferencesActivity, private val mode: Int) :
    Consumer<Unit> {

    override fun accept(value: Unit) {
        when (mode) {
            0 -> minimalLevelSelected()
            1 -> allLevelSelected()
            else -> systemNotificationsSelected()
        }
    }

    private fun minimalLevelSelected() {
        NotificationPreferencesActivity.onLevelChanged(this.activity, NotificationsLevel.MINIMAL)
    }

    private fun allLevelSelected() {
        NotificationPreferencesActivity.onLevelChanged(this.activity, NotificationsLevel.ALL)
    }

    private fun systemNotificationsSelected() {
        val activity = this.activity
        activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", activity.getPackageName(), null as String?)))
    }
}
