/*
 * Returns the activity's default ViewModel factory, reading the property again on every call.
 */
package app.notifications.settings

import com.peldarex.android.notification.settings.NotificationSettingsActivity

class DefaultFactoryProvider(val activity: NotificationSettingsActivity) : () -> Any? {
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
