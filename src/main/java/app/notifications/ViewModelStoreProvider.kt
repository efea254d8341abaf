/*
 * For mode 0 this returns the activity's view model store. For any other mode it returns the
 * activity's default creation extras, both typed as Any.
 */
package app.notifications

import com.peldarex.android.settings.NotificationPreferencesActivity

internal class ViewModelStoreProvider(private val activity: NotificationPreferencesActivity, private val mode: Int) : () -> Any
{
    override fun invoke(): Any {
        when (mode) {
            0 -> return this.activity.viewModelStore
            else -> return this.activity.defaultViewModelCreationExtras
        }
    }
}
