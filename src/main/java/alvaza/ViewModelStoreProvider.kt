/*
 * Returns one of two view model inputs from the activity, chosen by kind: 0 gives the view model
 * store, any other value the default creation extras.
 */
package alvaza

import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity

class ViewModelStoreProvider(
    val activity: HelpAndPrivacyActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                return this.activity.viewModelStore
            }
            else -> {
                return this.activity.defaultViewModelCreationExtras
            }
        }
    }
}
