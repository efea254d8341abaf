/*
 * Returns the activity's ViewModelStore when kind is 0 and its default creation extras for any
 * other kind.
 */
package app.notifications

import com.peldarex.android.settings.SettingsActivity

class SettingsViewModelStoreProvider(private val activity: SettingsActivity, private val kind: Int) :
    Function0<Any> {
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        activity.viewModelStore
      }
      else -> {
        activity.defaultViewModelCreationExtras
      }
    }
  }
}
