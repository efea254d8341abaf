/*
 * Returns the activity's default view model factory, read again on each call.
 */
package app.notifications

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.NotificationPreferencesActivity

internal class ViewModelFactoryProvider(private val activity: NotificationPreferencesActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
