/*
 * Handles a click on the settings rows. Mode 0 sets the notification level to SOME through the
 * activity's onLevelChanged. Any other mode opens the system's details screen for this app, using
 * a "package:" URI with the app's package name.
 */
package app.notifications

import android.content.Intent
import android.net.Uri
import android.view.View
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.settings.NotificationPreferencesActivity
import io.reactivex.rxjava3.functions.Consumer

internal class NotificationSettingsClickHandler(relativeLayout: View, private val activity: NotificationPreferencesActivity, private val mode: Int) :
    Consumer<Unit> {

    override fun accept(value: Unit) {
        when (mode) {
            0 -> somePreferencesSelected()
            else -> systemNotificationsSelected()
        }
    }

    private fun somePreferencesSelected() {
        NotificationPreferencesActivity.onLevelChanged(this.activity, NotificationsLevel.SOME)
    }

    private fun systemNotificationsSelected() {
        val activity = this.activity
        activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", activity.getPackageName(), null as String?)))
    }
}
