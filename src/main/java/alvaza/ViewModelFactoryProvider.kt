/*
 * Returns the activity's default view model factory, read fresh on each invocation.
 */
package alvaza

import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity

class ViewModelFactoryProvider(
    val activity: HelpAndPrivacyActivity,
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
