/*
 * Returns the settings activity's default ViewModelProvider.Factory on every call, as a
 * no-argument function.
 */
package app.notifications

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.settings.SettingsActivity

class SettingsViewModelFactoryProvider(private val activity: SettingsActivity) :
    Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
