/*
 * Returns the activity's ViewModelStore for kind 0 and its default ViewModel creation extras for
 * any other kind, reading them on each call.
 */
package app.notifications.settings

import com.peldarex.android.notification.settings.NotificationSettingsActivity

class StoreProvider(
    val activity: NotificationSettingsActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
